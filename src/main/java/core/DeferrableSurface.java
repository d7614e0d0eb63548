/*
 * Counts surfaces in two static counters that each constructor raises, and logs a termination line
 * under the DeferrableSurface tag with counts the caller supplies.
 */
package core;

import concurrent.SettableFuture;

import java.util.concurrent.atomic.AtomicInteger;

import logging.DebugLog;

/**
 * A surface whose termination is counted and reported.
 */
public final class DeferrableSurface {
    public static final AtomicInteger openCount = new AtomicInteger();
    public static final AtomicInteger totalCount = new AtomicInteger();
    public final Object lock = new Object();
    public final SettableFuture terminationFuture = new SettableFuture();
    public boolean closed;
    public int useCount;

    public DeferrableSurface() {
        openCount.incrementAndGet();
        totalCount.incrementAndGet();
    }

    /**
     * Logs the given values, not the live counters, and ends with the surface's own string form.
     */
    public final void reportTermination(final int open, final int total, final String message) {
        DebugLog.log("DeferrableSurface", message + " [open: " + open + ", total: " + total + "] " + this);
    }
}
