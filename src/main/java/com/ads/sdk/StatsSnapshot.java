package com.ads.sdk;

/**
 * The image stats at one moment: cache size, hits and misses, total and average decode time,
 * transformed and original bitmap bytes, and their counts.
 */
public class StatsSnapshot {
    public final int maxSize;
    public final int size;
    public final long cacheMisses;
    public final long cacheHits;
    public final long totalDecodeTime;
    public final long totalTransformedSize;
    public final long totalOriginalSize;
    public final long averageDecodeTime;
    public final long averageTransformedSize;
    public final long averageOriginalSize;
    public final int decodeCount;
    public final int transformedCount;
    public final int originalCount;
    public final long timeStamp;

    public StatsSnapshot(int maxSize, int size, long cacheMisses, long cacheHits, long totalDecodeTime,
                         long totalTransformedSize, long totalOriginalSize, long averageDecodeTime,
                         long averageTransformedSize, long averageOriginalSize, int decodeCount,
                         int transformedCount, int originalCount, long timeStamp) {
        this.maxSize = maxSize;
        this.size = size;
        this.cacheMisses = cacheMisses;
        this.cacheHits = cacheHits;
        this.totalDecodeTime = totalDecodeTime;
        this.totalTransformedSize = totalTransformedSize;
        this.totalOriginalSize = totalOriginalSize;
        this.averageDecodeTime = averageDecodeTime;
        this.averageTransformedSize = averageTransformedSize;
        this.averageOriginalSize = averageOriginalSize;
        this.decodeCount = decodeCount;
        this.transformedCount = transformedCount;
        this.originalCount = originalCount;
        this.timeStamp = timeStamp;
    }

    @Override
    public String toString() {
        return "StatsSnapshot{maxSize=" + maxSize + ", size=" + size + ", cacheHits=" + cacheHits
                + ", cacheMisses=" + cacheMisses + ", decodeCount=" + decodeCount
                + ", averageDecodeTime=" + averageDecodeTime + ", timeStamp=" + timeStamp + '}';
    }
}
