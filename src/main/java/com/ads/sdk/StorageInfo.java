package com.ads.sdk;

import java.util.Random;

/**
 * Sizes a storage scan reports beside the files it lists.
 */
public final class StorageInfo {

    /**
     * What is left of a cache beyond the folders a scan could list, in bytes. The app keeps no
     * record of such leftovers, so there is nothing to add: 0.
     */
    public static long getResidualSize() {
        return 0L;
    }

    /**
     * A random whole number from min to max, both included, e.g. 500 to 999.
     */
    public static int randomBetween(int min, int max) {
        return min + new Random().nextInt(max - min + 1);
    }
}
