/*
 * Feeds a RecyclerView with FileItem2 rows and keeps a separate record of which rows the user has
 * ticked. The item's isSelected flag picks the view type: 0 builds a file row from
 * item_big_file_layout, and 1 builds an ad row from item_bf_ad_view. Ticks live in selectedItems;
 * binding reads it to draw each tick icon, and a row's tick button toggles it and then tells the
 * listener. addItem and removeItems announce the positions they change, while clearItems and
 * clearSelection change their lists without any notification.
 */
package com.ads.sdk;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyrelor.bigfilemanager.R;

import java.util.ArrayList;
import java.util.List;

public class BigFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows in display order. getItems returns this same list, so edits made through it reach the
     * adapter without any notify call.
     */
    public List<FileItem2> items = new ArrayList<>();
    /**
     * Ticked items, matched through contains and equals, and independent of each item's isSelected
     * flag.
     */
    public List<FileItem2> selectedItems = new ArrayList<>();
    public Context context;

    /**
     * Told after every tick toggle; it may be null, and the click handler checks for that.
     */
    public OnItemClickListener listener;

    public BigFileAdapter(Context context) {
        this.context = context;
    }

    public int getSelectedCount() {
        return selectedItems.size();
    }

    public List<FileItem2> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        FileItem2 item = items.get(position);
        // Type 1 gets an AdViewHolder and type 0 gets a FileViewHolder in onCreateViewHolder, and
        // binding casts on this same value, so the three places must agree.
        return item.isSelected() ? 1 : 0;
    }

    public List<FileItem2> getSelectedList() {
        return selectedItems;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (items == null || items.size() == 0) {
            return;
        }

        final FileItem2 item = items.get(position);
        // Only file rows are filled in here; ad rows keep what their layout shows.
        if (getItemViewType(position) == 0) {
            final FileViewHolder fileHolder = (FileViewHolder) holder;

            // The expanded state is stored on the item, so a recycled holder opens or closes its
            // details to match the item now bound.
            if (item.isVisible()) {
                fileHolder.getExtraInfo().setVisibility(View.VISIBLE);
                fileHolder.getFilePath().setText(context.getResources().getString(R.string.bf_item_extra_path, FileUtils.getDisplayPath(item.getPath())));
            } else {
                fileHolder.getExtraInfo().setVisibility(View.GONE);
            }

            fileHolder.getFileName().setText(item.getFileName());
            fileHolder.getFileSize().setText(FileSizer.formatSize(item.getLastModified()));
            fileHolder.getFileType().setText(context.getResources().getString(R.string.bf_item_type, item.getTitle()));

            // With no path, binding stops here, before the icon, the click handlers and the tick
            // icon are set.
            if (item.getPath() == null) {
                return;
            }

            // Only the first resource id is used: image and video files get a Glide thumbnail
            // cropped to fill the view, and every other type gets its static icon stretched to the
            // view.
            int[] resIds = FileUtils.getIconResIds(item.getPath());
            if (resIds[0] == R.drawable.ic_bf_image || resIds[0] == R.drawable.ic_bf_video) {
                fileHolder.getIcon().setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(context).load(item.getPath()).into(fileHolder.getIcon());
            } else {
                fileHolder.getIcon().setScaleType(ImageView.ScaleType.FIT_XY);
                fileHolder.getIcon().setImageResource(resIds[0]);
            }

            fileHolder.getMainContent().setOnClickListener(new View.OnClickListener() { // 点击切换对内部详细信息的显示和隐藏
                @Override
                public void onClick(View v) {
                    // The flag is flipped on the item first, so the state survives recycling; then
                    // only this holder's detail area is redrawn, with no adapter notification.
                    item.setVisible(!item.isVisible());

                    if (item.isVisible()) {
                        fileHolder.getExtraInfo().setVisibility(View.VISIBLE);
                        fileHolder.getFilePath().setText(context.getResources().getString(R.string.bf_item_extra_path, FileUtils.getDisplayPath(item.getPath())));
                    } else {
                        fileHolder.getExtraInfo().setVisibility(View.GONE);
                    }
                }
            });

            fileHolder.getOpenButton().setOnClickListener(new View.OnClickListener() { // 打开文件按钮
                @Override
                public void onClick(View v) {
                    FileType.openFile(context, item.getPath());
                }
            });

            // The tick drawable follows membership in selectedItems, not the item's isSelected
            // flag.
            if (selectedItems.contains(item)) {
                fileHolder.getSelectedIcon().setBackgroundResource(R.drawable.am_icon_selected_yes);
            } else {
                fileHolder.getSelectedIcon().setBackgroundResource(R.drawable.am_icon_selected_bg);
            }

            fileHolder.getSelectedIcon().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: tapping an unticked item adds it and switches the icon to the
                    // selected drawable, and tapping again removes it and restores the background.
                    // The listener runs afterwards, so getSelectedCount already includes the
                    // change.
                    if (selectedItems.contains(item)) {
                        selectedItems.remove(item);
                        fileHolder.getSelectedIcon().setBackgroundResource(R.drawable.am_icon_selected_bg);
                    } else {
                        selectedItems.add(item);
                        fileHolder.getSelectedIcon().setBackgroundResource(R.drawable.am_icon_selected_yes);
                    }

                    if (listener != null) {
                        listener.onItemClick(v, item, position);
                    }
                }
            });
        } else {
            getItemViewType(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_big_file_layout, parent, false);
            return new FileViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_bf_ad_view, parent, false);
            return new AdViewHolder(view);
        }
        return null;
    }

    /**
     * Empties only the ticked set; rows already bound keep their tick drawables until they are
     * bound again.
     */
    public void clearSelection() {
        if (selectedItems != null) {
            selectedItems.clear();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void clearItems() {
        // Empties the rows without telling the RecyclerView and leaves selectedItems as it was.
        if (items != null && items.size() > 0) {
            items.clear();
        }
    }

    public void addItem(FileItem2 item) {
        // A null list is recreated before appending. The new row sits at the last index, so adding
        // a third item announces position 2.
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(item);
        notifyItemInserted(getItemCount() - 1);
    }

    public void selectAll() {
        for (FileItem2 item : items) {
            // Skips items flagged isSelected(), which are shown as ad rows, and items already in
            // selectedItems. Nothing is redrawn.
            if (item.isSelected() || selectedItems.contains(item)) continue;

            selectedItems.add(item);
        }
    }

    public void removeItems(List<FileItem2> itemList) {
        // Each removed position is announced before the item leaves the list, using its index at
        // that moment, so later indexes already reflect earlier removals. selectedItems is left
        // untouched.
        for (FileItem2 item : itemList) {
            if  (items.contains(item)) { // 判断一下，防止未添加到列表时就去移除的情况的发生导致IndexOutOfBounds 异常的发生
                CleanLogger.logErrorWith("BigFileAdapter", items.indexOf(item) + "");
                notifyItemRemoved(items.indexOf(item));
                items.remove(item);
            }
        }
    }

    /**
     * Caches the views of one file row; onBindViewHolder reaches them through the getters.
     */
    public static class FileViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView fileName;
        public TextView fileType;
        public TextView fileSize;
        public TextView fileFrom;
        public TextView filePath;
        public ImageView selectedIcon;
        public RelativeLayout mainContent;
        public RelativeLayout extraInfo;
        public TextView openButton;

        public FileViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.iv_file_icon);
            fileName = itemView.findViewById(R.id.tv_file_name);
            fileType = itemView.findViewById(R.id.tv_file_type);
            fileSize = itemView.findViewById(R.id.tv_file_size);
            fileFrom = itemView.findViewById(R.id.tv_file_from);
            filePath = itemView.findViewById(R.id.tv_file_path);
            selectedIcon = itemView.findViewById(R.id.iv_file_selected);
            mainContent = itemView.findViewById(R.id.rl_main_content);
            extraInfo = itemView.findViewById(R.id.rl_extra_info);
            openButton = itemView.findViewById(R.id.btn_open_file);
        }

        public TextView getFileName() {
            return fileName;
        }

        public RelativeLayout getExtraInfo() {
            return extraInfo;
        }

        public TextView getFilePath() {
            return filePath;
        }

        public TextView getFileType() {
            return fileType;
        }

        public TextView getFileSize() {
            return fileSize;
        }

        public TextView getOpenButton() {
            return openButton;
        }

        public ImageView getSelectedIcon() {
            return selectedIcon;
        }

        public RelativeLayout getMainContent() {
            return mainContent;
        }

        public ImageView getIcon() {
            return icon;
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout adLayout;

        public AdViewHolder(View itemView) {
            super(itemView);
            adLayout = itemView.findViewById(R.id.adLayout);
            // Stops every view inside the ad container from taking focus.
            adLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            if (adLayout.getChildCount() > 0) {
            }
        }
    }

    /**
     * Receives the tapped view, the item and the position captured when the row was last bound.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, FileItem2 item, int position);
    }
}
