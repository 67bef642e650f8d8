/*
 * Shows each RankedAdItem's icon in a RecyclerView. setItems copies the given entries into the
 * adapter's own list and redraws every row, and each bound row puts the item's drawable into its
 * single ImageView.
 */
package com.ads.sdk;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qz.old.phone.bell.R;

import java.util.ArrayList;

public class VirusIconAdapter extends RecyclerView.Adapter<VirusIconAdapter.VirusIconViewHolder> {

    public ArrayList<RankedAdItem> items = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull VirusIconViewHolder iconViewHolder, int i) {
        iconViewHolder.bind(items.get(i));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(ArrayList<RankedAdItem> items) {
        // The adapter keeps its own list object, so later edits to the caller's list do not reach
        // it; a null argument throws after the old entries are already cleared.
        this.items.clear();
        this.items.addAll(items);

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VirusIconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_virus_scan_icon_layout, parent, false);
        return new VirusIconViewHolder(v);
    }

    public static class VirusIconViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;

        public VirusIconViewHolder(View itemView) {
            super(itemView);

            // The icon view is looked up once per holder, so bind only sets the drawable.
            bindViews(itemView);
        }

        /**
         * Being final, this method cannot be overridden, so the constructor's call always runs
         * this lookup.
         */
        public final void bindViews(View itemView) {
            iconView = itemView.findViewById(R.id.image_virus_icon);
        }

        public void bind(RankedAdItem item) {
            iconView.setImageDrawable(item.getIcon());
        }
    }
}
