/*
 * Shows a list as a RecyclerView grid, building item views with a ViewHolderFactory and giving
 * each an equal column width. The constructor leaves items, columnCount and viewHolderFactory
 * unset, so they must be assigned before the RecyclerView asks for views. Null entries are hidden,
 * and taps on the others go to clickListener by position.
 */
package com.ads.sdk;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ListRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    public Context context;
    public List<T> items;
    public int columnCount;
    public RecyclerView recyclerView;
    public ViewHolderFactory<T> viewHolderFactory;
    public PositionListener clickListener;

    public ListRecyclerAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        // INVISIBLE rather than GONE keeps the cell's space, so the grid does not shift.
        if (items.get(position) == null) {
            holder.itemView.setVisibility(View.INVISIBLE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is read again at tap time, so an entry set to null after binding is
                // ignored.
                if (items.get(position) == null) {
                    return;
                }

                if (clickListener == null) {
                    return;
                }

                clickListener.onPositionSelected(position);
            }
        });

        holder.bind(context, items, items.get(position), position);

    }

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        int layoutId = viewHolderFactory.getLayoutId();

        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Each cell gets an equal share of the measured width: 1080 px over 3 columns gives 360
        // px. The RecyclerView must already be measured.
        params.width = recyclerView.getMeasuredWidth() / columnCount;
        BaseViewHolder<T> holderV = viewHolderFactory.create(view);
        return holderV;
    }
}
