package com.ads.sdk;

import android.view.ViewGroup;

/**
 * Tells MultiTypeAdapter the view type of each item and makes the holder for each type.
 */
public abstract class AdapterBase {
    public abstract int getItemViewType(Object item);

    public abstract ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType);
}
