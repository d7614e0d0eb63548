// Stand-in for Apache Tika's async processor, written from its callers here.
package org.apache.tika.pipes.async;

import org.apache.tika.pipes.pipesiterator.TotalCounter;

/**
 * Keeps the total count of documents to process.
 */
public final class AsyncProcessor {
    public long totalCount;

    public static void storeTotalCount(final AsyncProcessor processor, final TotalCounter counter) {
        processor.totalCount = counter.getTotalCount();
    }
}
