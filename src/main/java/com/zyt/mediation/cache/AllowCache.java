package com.zyt.mediation.cache;

/**
 * Marks an adapter whose loaded ad may be kept in the mediation cache (CacheCenter) and shown later.
 */
public interface AllowCache {
}
