/*
 * RecyclerView adapter that leaves view types and holder creation to an AdapterBase, and lets each
 * ItemViewHolder bind its own item.
 */
package com.ads.sdk;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

public class MultiTypeAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    public List items;
    public AdapterBase delegateManager;

    public MultiTypeAdapter(List items) {
        this.items = items;
    }

    /**
     * Must be set before the RecyclerView asks for view types or holders, since both calls go
     * straight to this object.
     */
    public void setDelegateManager(AdapterBase delegateManager) {
        this.delegateManager = delegateManager;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    @Override
    public int getItemViewType(int position) {
        return delegateManager.getItemViewType(items.get(position));
    }

    public void setItems(List items) {
        this.items = items;
        // Replacing the list forces a full rebind of all rows.
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegateManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.bindData(items.get(position), position, this);
    }
}
