package com.ads.sdk;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Counts of requested values, capped at Long.MAX_VALUE (which means "unbounded").
 */
public final class BackpressureHelper {

    /** Adds n to the requested count; returns the count before. */
    public static long add(AtomicLong requested, long n) {
        for (;;) {
            long r = requested.get();
            if (r == Long.MAX_VALUE) return Long.MAX_VALUE;
            long u = r + n;
            if (u < 0L) u = Long.MAX_VALUE;
            if (requested.compareAndSet(r, u)) return r;
        }
    }

    /** Takes n delivered values off the requested count, unless it is unbounded; returns the count after. */
    public static long subtract(AtomicLong requested, long n) {
        for (;;) {
            long current = requested.get();
            if (current == Long.MAX_VALUE) return Long.MAX_VALUE;
            long update = current - n;
            if (update < 0L) {
                CrashReporter.report(new IllegalStateException("More produced than requested: " + update));
                update = 0L;
            }
            if (requested.compareAndSet(current, update)) return update;
        }
    }
}
