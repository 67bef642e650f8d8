package com.ads.sdk;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The response cache of the request queue, by cache key.
 */
public interface NetworkConfig {

    ConfigEntry get(String key);

    void put(String key, ConfigEntry entry);

    /** Reads the cache's index; called on the cache thread before the first lookup. */
    void initialize();

    /** Marks the entry stale, or expired as well when fullExpire is set. */
    void invalidate(String key, boolean fullExpire);

    void remove(String key);

    void clear();

    /** A cached response: its bytes, validators, expiry times and headers. */
    class ConfigEntry {
        public byte[] rawData;
        public String etag;
        public long serverDate;
        public long lastModified;
        /** Time after which the entry may not be used. */
        public long expiry;
        /** Time after which the entry is used but also refreshed. */
        public long softExpiry;
        public Map<String, String> configs = Collections.emptyMap();
        public List<Header> allResponseHeaders;

        public boolean isExpired() {
            return expiry < System.currentTimeMillis();
        }

        public boolean refreshNeeded() {
            return softExpiry < System.currentTimeMillis();
        }
    }
}
