/*
 * Base for a tracker whose five public hooks each hand the batch to one subclass-defined step and
 * then call countDown. Subclasses supply those steps plus onError and onLimitReached. The counter
 * remaining is shared by all hooks and only shrinks when batchSize is at least 100, so limit
 * handling depends on how many large batches passed through any of the hooks combined.
 */
package com.ads.sdk;

import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class CacheTracker {
    /**
     * Public and mutable, so callers may reset it; it keeps going negative once it passes zero.
     */
    public int remaining = 5;

    public void onPreLoad(int batchSize, List<AppItemBase> items) {
        evictOldest(batchSize, items);
        countDown(batchSize);
    }

    public void onPostLoad(int batchSize, List<AppItemBase> items) {
        purgeExpired(batchSize, items);
        countDown(batchSize);
    }

    public void onPreCache(int batchSize, List<AppItemBase> items) {
        flushRecords(batchSize, items);
        countDown(batchSize);
    }

    public void onCacheUpdate(int batchSize, List<AppItemBase> items) {
        processBatch(batchSize, items);
        countDown(batchSize);
    }

    public void onCacheSave(int batchSize, List<AppItemBase> items) {
        refreshEntries(batchSize, items);
        countDown(batchSize);
    }

    public abstract void evictOldest(int batchSize, List<AppItemBase> items);

    public abstract void onError(String message);

    public abstract void onLimitReached();

    public abstract void purgeExpired(int batchSize, List<AppItemBase> items);

    public abstract void flushRecords(int batchSize, List<AppItemBase> items);

    public abstract void processBatch(int batchSize, List<AppItemBase> items);

    public abstract void refreshEntries(int batchSize, List<AppItemBase> items);

    // Only batches of 100 or more count; the limit callback fires once the counter runs out.
    public void countDown(int batchSize) {
        if (batchSize < 100) {
            return;
        }
        // Example: starting at 5, the fifth batch of size 100 or more brings this to 0 and fires
        // onLimitReached; each later large batch drives it further negative and fires the callback
        // again.
        remaining--;
        if (remaining <= 0) {
            onLimitReached();
        }
    }

    public long getTotalSize(List<AppItemBase> items) {
        long totalSize = 0;
        // Iterates a snapshot copy rather than items itself, adding each element's size into a
        // long total that starts at 0, so an empty list gives 0.
        CopyOnWriteArrayList<AppItemBase> list = new CopyOnWriteArrayList<>(items);
        try {
            for (AppItemBase appItemBase : list) {
                totalSize += appItemBase.getSize();
            }
        } catch (ConcurrentModificationException e) {
            CleanLogger.logError("getTotalSize, exception = " + e.toString());
        }
        return totalSize;
    }

}
