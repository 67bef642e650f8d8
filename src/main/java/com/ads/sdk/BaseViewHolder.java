package com.ads.sdk;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * A cell of ListRecyclerAdapter's grid, bound to its item (which may be null for an empty cell).
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(Context context, List<T> items, T item, int position);
}
