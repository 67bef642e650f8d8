/*
 * Exposes a List through ItemSource2 by count and by position.
 */
package com.ads.sdk;

import java.util.List;

public class ItemListAdapter<T> implements ItemSource2 {
    public List<T> items;

    public ItemListAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        if (i < 0 || i >= items.size()) {
            return "";
        } else {
            return items.get(i);
        }
    }
}
