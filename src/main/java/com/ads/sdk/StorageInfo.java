package com.ads.sdk;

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
}
