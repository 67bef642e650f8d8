/*
 * Storage contract that maps a PageKey to a list of StoredNode entries.
 */
package com.ads.sdk;

import java.util.Collections;
import java.util.List;

public interface DataStore {

    public List<StoredNode> getEntries(PageKey key);

    public void putEntries(PageKey key, List<StoredNode> entries);

    /**
     * No-op store: reads always return an empty list and writes are discarded.
     */
    DataStore EMPTY = new DataStore() {

        @Override
        public List<StoredNode> getEntries(PageKey key) {
            return Collections.emptyList();
        }

        @Override
        public void putEntries(PageKey key, List<StoredNode> entries) {

        }
    };

}
