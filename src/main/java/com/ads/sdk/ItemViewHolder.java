package com.ads.sdk;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row holder of MultiTypeAdapter: the adapter hands each row's item to bindData, which binds it
 * through the subclass's bind.
 */
public abstract class ItemViewHolder extends RecyclerView.ViewHolder {

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    public void bindData(Object item, int position, MultiTypeAdapter adapter) {
        bind(item, position, adapter);
    }

    public abstract void bind(Object item, int position, MultiTypeAdapter adapter);
}
