package com.ads.sdk;

import java.io.Serializable;
import java.util.List;

/**
 * For Java serialization to succeed, the entries list and each CacheEntry in it must also be
 * serializable.
 */
public class CacheRecord implements Serializable {
    public List<CacheEntry> entries;
    public long timestamp;

    public List<CacheEntry> getEntries() {
        return entries;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setEntries(List<CacheEntry> entries) {
        this.entries = entries;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
