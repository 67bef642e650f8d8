/*
 * Keeps Composition objects in one shared in-memory LRU cache keyed by string, reached through
 * getInstance.
 */
package com.ads.sdk;

import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;
import android.support.annotation.VisibleForTesting;
import android.support.v4.util.LruCache;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ResourceCache {

    public static ResourceCache getInstance() {
        return INSTANCE;
    }

    /**
     * Once the size limit is passed, LruCache evicts the least recently used entries first.
     */
    public  final LruCache<String, Composition> memoryCache =
            new LruCache<String, Composition>(10 * 1024 * 1024);

    @VisibleForTesting
    public ResourceCache() {}

    @Nullable
    public  Composition get(@Nullable String key) {
        // LruCache throws on null keys, so a null key here reads as a miss, and put ignores it.
        if (key == null) {
            return null;
        }
        return memoryCache.get(key);
    }

    public void put(@Nullable String key, Composition composition) {
        if (key == null) {
            return;
        }
        memoryCache.put(key, composition);
    }

    public static final ResourceCache INSTANCE = new ResourceCache();
}
