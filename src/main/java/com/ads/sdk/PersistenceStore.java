/*
 * Loads and saves lists of StoreRecord per CacheKey. EMPTY is a no-op store: load returns an
 * immutable empty list and save discards its input.
 */
package com.ads.sdk;

import java.util.Collections;
import java.util.List;

public interface PersistenceStore {
    PersistenceStore EMPTY = new PersistenceStore() {
        @Override
        public List<StoreRecord> load(CacheKey cacheKey) {
            return Collections.emptyList();
        }

        @Override
        public void save(CacheKey cacheKey, List<StoreRecord> recordList) {

        }
    };


    List<StoreRecord> load(CacheKey cacheKey);

    void save(CacheKey cacheKey, List<StoreRecord> recordList);
}
