package com.ads.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Running totals of one kind of file across scans: the entries seen and their size in bytes.
 */
public class ItemStats {
    public List<CacheEntry> items = new ArrayList<>();
    public long size;

    /**
     * A null list adds nothing.
     */
    public void addItems(List<CacheEntry> entries) {
        if (entries != null) {
            items.addAll(entries);
        }
    }

    public void addSize(long bytes) {
        size += bytes;
    }
}
