package com.ads.sdk;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of mixed items: each item is shown by the first of the adapter's row kinds (its pages,
 * made once by createPages in the constructor) that matches it; taps reach the click listener.
 */
public abstract class BaseAdView extends RecyclerView.Adapter<FeedContext> {

    public interface ItemClickListener {
        void onItemClick(View itemView, Object data, FeedContext holder, int position);

        boolean onItemLongClick(View itemView, Object data, FeedContext holder, int position);
    }

    public Context context;
    public final List<Object> items = new ArrayList<>();
    public List<ReportPage> pages;
    public ItemClickListener itemClickListener;

    public BaseAdView(Context context) {
        this.context = context;
        this.pages = createPages();
    }

    public abstract List<ReportPage> createPages();

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setItems(List<Object> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addItems(List list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        items.remove(position);
        notifyItemRemoved(position);
    }

    public Object getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        for (int i = 0; i < pages.size(); i++) {
            if (pages.get(i).matches(item, position)) {
                return i;
            }
        }
        throw new IllegalStateException("no row kind for " + item);
    }

    @NonNull
    @Override
    public FeedContext onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Object item = pages.get(viewType).createItem();
        View view = item instanceof View ? (View) item
                : LayoutInflater.from(parent.getContext()).inflate((Integer) item, parent, false);
        return new FeedContext(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final FeedContext holder, int position) {
        final Object item = items.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, item, holder, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return itemClickListener != null
                        && itemClickListener.onItemLongClick(v, item, holder, holder.getAdapterPosition());
            }
        });
        pages.get(holder.getItemViewType()).bindItem(holder, item, position);
    }
}
