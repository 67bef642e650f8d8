package com.ads.sdk;

import java.io.File;
import java.io.Serializable;

/**
 * One file a storage scan found: its absolute path and its size in bytes. An empty path stands for
 * a size the scan reports without a file behind it.
 */
public class CacheEntry implements Serializable {
    public String path;
    public long size;

    public static CacheEntry create(String path, long size) {
        CacheEntry entry = new CacheEntry();
        entry.path = path;
        entry.size = size;
        return entry;
    }

    public String getPath() {
        return path;
    }

    /**
     * The last part of the path, e.g. "a.jpg" for "/sdcard/tencent/MicroMsg/a.jpg".
     */
    public String getName() {
        return new File(path).getName();
    }
}
