package com.ads.sdk;

/**
 * How much the video cache keeps: at most this many videos and this many bytes.
 */
public class CacheConfig {
    public final int maxCount;
    public final long maxSize;

    public CacheConfig(int maxCount, long maxSize) {
        this.maxCount = maxCount;
        this.maxSize = maxSize;
    }
}
