/*
 * Shows a growing list of scan steps in a RecyclerView, each drawn as a label plus a spinner or a
 * result icon chosen by its numeric state. addItem appends a step, gives the previous current step
 * its final state and makes the new step current, so at most one step is current. markAllDone
 * finalizes the last step. clearItems empties the list and drops the current step.
 */
package com.ads.sdk;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrelor.word.modules.viruskillnew.customview.RotationLoadingView;
import com.qz.old.phone.bell.R;

import java.util.ArrayList;
import java.util.List;

public class VirusScanAdapter extends RecyclerView.Adapter<VirusScanAdapter.ScanItemViewHolder> {
    public List<ScanItem> items = new ArrayList<>(); // 存储数据
    /**
     * The most recently added item. It is null at start, after clearItems and after markAllDone.
     */
    public ScanItem currentItem;

    @NonNull
    @Override
    public VirusScanAdapter.ScanItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_virus_scan_text_layout, viewGroup, false);
        return new ScanItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VirusScanAdapter.ScanItemViewHolder viewHolder, int position) {
        ScanItem item = items.get(position);
        viewHolder.bind(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void clearItems() {
        currentItem = null;
        items.clear();  // 清空列表
        notifyDataSetChanged(); // 刷新 UI
    }

    public void addItem(ScanItem scanItem) {
        items.add(scanItem);
        // The item was appended, so its position is size - 1; this must follow the add.
        notifyItemInserted(items.size() - 1); // 插入新项
        // Must run before the assignment below: adding B after A finalizes A, while B keeps the
        // state it arrived with.
        updateCurrentStatus();
        currentItem = scanItem;
    }

    public void updateCurrentStatus(){
        if(currentItem != null) {
            // 0 = loading, 1 = ok icon, 2 = not-ok icon
            if (currentItem.done) {
                currentItem.state = 2;
            }else{
                currentItem.state = 1;
            }
            // Refreshes the whole list, because the current item's position is not tracked.
            notifyDataSetChanged(); // 刷新 UI
        }
    }

    /**
     * The scan step is over: the current item gets its final state as it would when a next item
     * came, and no item is current any more.
     */
    public void markAllDone() {
        updateCurrentStatus();
        currentItem = null;
    }

    /**
     * Throws IndexOutOfBoundsException on an empty list, and leaves currentItem unchanged even if
     * it was this item.
     */
    public void removeFirstItem() {
        items.remove(0);
        notifyItemRemoved(0);
    }

    public static class ScanItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView statusIcon;
        public TextView titleText;
        public RotationLoadingView loadingView;

        public ScanItemViewHolder(@NonNull View itemView) {
            super(itemView);
            bindViews(itemView);
            // bindViews must run first, or loadingView is still null here; the spinner drawable is
            // set once per holder.
            loadingView.setResId(R.drawable.icon_virus_circle);
        }

        public final void bindViews(@NonNull View itemView){
            statusIcon = itemView.findViewById(R.id.image_virus_complete);
            loadingView = itemView.findViewById(R.id.rotationLoading);
            titleText = itemView.findViewById(R.id.tv_virus_scan_text);
        }

        public void bind(ScanItem item){
            titleText.setText(item.label);
            // States outside 0 to 2 change nothing, so a recycled holder keeps the icons of the
            // item it showed before.
            switch (item.state){
                case 0:
                    statusIcon.setVisibility(View.GONE);
                    loadingView.setVisibility(View.VISIBLE);
                    // Rotation is started again on every bind of a loading item, including rebinds
                    // caused by the full refreshes above.
                    loadingView.startRotation();
                    break;
                case 1:
                    statusIcon.setImageResource(R.drawable.icon_virus_ok);
                    statusIcon.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                    break;
                case 2:
                    statusIcon.setImageResource(R.drawable.icon_virus_no_ok);
                    statusIcon.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }
}
