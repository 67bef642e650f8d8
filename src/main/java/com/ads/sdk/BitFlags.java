package com.ads.sdk;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Process-wide set of bit flags that are only ever OR-ed in.
 */
public class BitFlags {

    public final static AtomicReference<Long> flags = new AtomicReference(0L);

    /**
     * Gives up after five lost races, so under heavy contention a flag can be dropped without
     * notice.
     */
    public static void addFlags(long flag) {
        for (int j = 0; j < 5; j++) {
            // AtomicReference compares by identity, so the stored Long object itself is passed back
            Long flagOld = flags.get();
            if (flags.compareAndSet(flagOld, (flagOld | flag))) {
                break;
            }
        }
    }

}
