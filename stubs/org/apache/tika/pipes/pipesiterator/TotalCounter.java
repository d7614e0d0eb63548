// Stand-in for Apache Tika's total counter, written from its callers here.
package org.apache.tika.pipes.pipesiterator;

/**
 * Counts the documents in all.
 */
public interface TotalCounter {
    /**
     * Tika's TotalCounter returns a TotalCountResult here, not a long.
     */
    long getTotalCount();
}
