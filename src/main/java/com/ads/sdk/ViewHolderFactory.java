package com.ads.sdk;

import android.view.View;

/**
 * Gives ListRecyclerAdapter the cell layout and the holder for an inflated cell.
 */
public interface ViewHolderFactory<T> {
    int getLayoutId();

    BaseViewHolder<T> create(View view);
}
