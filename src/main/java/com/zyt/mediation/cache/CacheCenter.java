package com.zyt.mediation.cache;

import com.zyt.mediation.base.AdResponse;
import com.zyt.mediation.bean.DspType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Loaded ads kept for later, by key (the network ad unit id), each until its expiry time. A key
 * holds one ad; obtainCache takes it out.
 */
public class CacheCenter {

    public static class Entry {
        public final AdResponse response;
        public final DspType dspType;
        public final long expireAt;

        public Entry(AdResponse response, DspType dspType, long expireAt) {
            this.response = response;
            this.dspType = dspType;
            this.expireAt = expireAt;
        }

        public boolean isAvailable() {
            return System.currentTimeMillis() < expireAt;
        }
    }

    public static final CacheCenter INSTANCE = new CacheCenter();

    public final Map<String, Entry> entries = new HashMap<>();

    public static CacheCenter getInstance() {
        return INSTANCE;
    }

    /**
     * False when the key already holds an ad that has not expired, or the expiry has passed.
     */
    public synchronized boolean addCache(String key, AdResponse response, DspType dspType, long expireAt) {
        if (key == null || response == null || expireAt <= System.currentTimeMillis()) {
            return false;
        }
        Entry old = entries.get(key);
        if (old != null && old.isAvailable()) {
            return false;
        }
        entries.put(key, new Entry(response, dspType, expireAt));
        return true;
    }

    /**
     * The key's ad, taken out of the cache, when it has not expired and is of the class asked for.
     */
    public synchronized <T extends AdResponse> T obtainCache(String key, Class<T> responseClass) {
        Entry entry = entries.get(key);
        if (entry == null || !entry.isAvailable() || !responseClass.isInstance(entry.response)) {
            return null;
        }
        entries.remove(key);
        return responseClass.cast(entry.response);
    }

    /**
     * Drops the key's ad if it has expired, and every other expired ad.
     */
    public synchronized void clearUnAvailableCache(String key) {
        Iterator<Entry> it = entries.values().iterator();
        while (it.hasNext()) {
            if (!it.next().isAvailable()) {
                it.remove();
            }
        }
    }

    public synchronized void clear() {
        entries.clear();
    }
}
