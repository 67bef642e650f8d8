package com.ads.sdk;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qz.old.phone.bell.R;

import java.util.List;

/**
 * The ignored big files, each with a button that takes it off the ignore list, so the next scan
 * lists it again. When the last one goes, an EmptyStateEvent is posted.
 */
public class IgnoreListAdapter extends RecyclerView.Adapter<IgnoreListAdapter.ViewHolder> {
    public Context context;
    public List<FileItem2> items;
    public boolean showAd;

    public IgnoreListAdapter(Context context, List<FileItem2> items, boolean showAd) {
        this.context = context;
        this.items = items;
        this.showAd = showAd;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bf_ignore, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final FileItem2 item = items.get(position);
        holder.name.setText(item.getFileName());
        holder.path.setText(FileUtils.getDisplayPath(item.getPath()));
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BigFileDatabase.getInstance().getBigFileTable().remove(item);
                BigFileScanner.fileItems.remove(item);
                int index = items.indexOf(item);
                if (index < 0) {
                    return;
                }
                items.remove(index);
                notifyItemRemoved(index);
                if (items.isEmpty()) {
                    Scheduler2.getInstance().post(new EmptyStateEvent(true));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView path;
        public TextView remove;

        public ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_ignore_name);
            path = view.findViewById(R.id.tv_ignore_path);
            remove = view.findViewById(R.id.tv_ignore_remove);
        }
    }
}
