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

    /**
     * When a cached config was last refreshed, kept in preferences per key and tag: it is expired
     * when it never was, when its version changed, or a day after the last refresh.
     */
    public static class Expiry {
        public static final long MAX_AGE_MS = 24 * 60 * 60 * 1000L;

        public final android.content.SharedPreferences prefs;
        public final String timeKey;
        public final String versionKey;
        public final int version;

        public Expiry(String key, String tag, String intervalKey, int version) {
            prefs = ApplicationHolder.get().getSharedPreferences("config_cache_" + tag, android.content.Context.MODE_PRIVATE);
            timeKey = key + "_" + intervalKey;
            versionKey = key + "_version";
            this.version = version;
        }

        public boolean isExpired() {
            long last = prefs.getLong(timeKey, 0);
            return last == 0 || prefs.getInt(versionKey, -1) != version || System.currentTimeMillis() - last >= MAX_AGE_MS;
        }

        public void refresh() {
            prefs.edit().putLong(timeKey, System.currentTimeMillis()).putInt(versionKey, version).apply();
        }
    }
}
