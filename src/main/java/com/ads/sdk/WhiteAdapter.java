package com.ads.sdk;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qz.old.phone.bell.R;

import java.util.List;

/**
 * The rows of the virus ignore list (VirusWhiteAct): each app's icon, name and package, and a
 * remove button that hands the row to the listener.
 */
public class WhiteAdapter extends RecyclerView.Adapter<WhiteAdapter.WhiteHolder> {

    public Context context;
    public List<AdInfo> items;
    public OnItemClickListener listener;

    public WhiteAdapter(Context context, List<AdInfo> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public WhiteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WhiteHolder(LayoutInflater.from(context).inflate(R.layout.item_virus_white, parent, false));
    }

    @Override
    public void onBindViewHolder(WhiteHolder holder, int position) {
        final AdInfo info = items.get(position);
        Drawable icon = null;
        try {
            icon = context.getPackageManager().getApplicationIcon(info.subtitle);
        } catch (Exception e) {
            // the app is gone: the row keeps the app's own icon
        }
        if (icon != null) {
            holder.icon.setImageDrawable(icon);
        } else {
            holder.icon.setImageResource(R.mipmap.icon);
        }
        holder.name.setText(info.name);
        holder.packageName.setText(info.subtitle);
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(info);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class WhiteHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;
        public TextView packageName;
        public TextView remove;

        public WhiteHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_white_icon);
            name = itemView.findViewById(R.id.tv_white_name);
            packageName = itemView.findViewById(R.id.tv_white_package);
            remove = itemView.findViewById(R.id.tv_white_remove);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(AdInfo info);
    }
}
