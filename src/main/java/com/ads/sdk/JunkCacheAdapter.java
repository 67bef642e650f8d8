/*
 * Binds a list of junk groups to a two-level expandable list. Each group row shows its name, total
 * size, a three-state selector and an expand arrow, and each child row shows one item's name,
 * size, cleaning advice, selector and icon. Selection is held in two places: the per-item selected
 * flag and the group's allSelected and noneSelected flags. Every click handler changes both
 * levels, calls notifyDataSetChanged so rows and selector images are redrawn, and then reports
 * onComplete(false) to the listener. The adapter also serves the pinned-header list view by
 * drawing the floating header, handling clicks on it and storing a click status per group.
 */
package com.ads.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrelor.word.junkclean.view.CacheLoadingView;
import com.cyrelor.word.junkclean.view.PinnedHeaderExpandableListView;
import com.cyrelor.word.modules.storage.ScanDetialJunkActivity;
import com.qz.old.phone.bell.R;

import java.util.ArrayList;
import java.util.List;

public class JunkCacheAdapter extends BaseExpandableListAdapter implements PinnedHeaderExpandableListView.HeaderAdapter {
    public LayoutInflater inflater;
    public Activity activity;
    /**
     * The list reference passed in is stored as is, so later changes the caller makes to it show
     * up on the next redraw; setGroups swaps it and release sets it to null.
     */
    public List<ScanDetialJunkActivity.JunkGroup> groups = new ArrayList<>();
    /**
     * Holds a click status per group position, written by the list view through
     * setGroupClickStatus; SparseIntArray.get returns 0 for a position that was never written.
     */
    public SparseIntArray groupTypes = new SparseIntArray();

    /**
     * Receives onComplete(false) after every selection change; when it is null, changes are only
     * redrawn.
     */
    public CompletionCallback listener;
    public PinnedHeaderExpandableListView listView;

    public void setListener(CompletionCallback callback) {
        this.listener = callback;
    }

    /**
     * The context is cast to Activity, so passing any other Context type throws ClassCastException
     * here.
     */
    public JunkCacheAdapter(Context context, List<ScanDetialJunkActivity.JunkGroup> groups, PinnedHeaderExpandableListView listview) {
        activity = (Activity) context;
        listView = listview;
        this.groups = groups;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        ScanDetialJunkActivity.JunkGroup equipCate = groups.get(groupPosition);
        return equipCate.items.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    /**
     * Reuses a recycled row through the ChildViewHolder kept in its tag, and inflates and tags a
     * new row only when convertView is null.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView != null) {
            holder = (ChildViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.cl_groupitem, parent, false);
            holder = new ChildViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.cacheName);
            holder.sizeView = (TextView) convertView.findViewById(R.id.fileSize);
            holder.adviceView = (TextView) convertView.findViewById(R.id.advice);
            holder.selectorView = (ImageView) convertView.findViewById(R.id.selector);
            holder.iconView = (ImageView) convertView.findViewById(R.id.junkicon);
            convertView.setTag(holder);
        }
        final ScanDetialJunkActivity.JunkGroup app = groups.get(groupPosition);
        // A child index past the group's item list returns the row unchanged, still showing
        // whatever it showed before.
        if (childPosition >= app.items.size()) {
            return convertView;
        }
        final AppItemBase item = app.items.get(childPosition);
        holder.nameView.setText(item.getName());
        holder.sizeView.setText(FileSizer.formatSize(item.getSize()));
        holder.selectorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The group flags are updated before the redraw. Unselecting one item means the
                // group can no longer be all selected, and selecting one means it can no longer be
                // none selected; the update methods then settle the rest of the group state.
                boolean selected = !item.isSelected();
                item.setSelected(selected);
                if (!selected) {
                    groups.get(groupPosition).allSelected = false;
                    groups.get(groupPosition).updateAfterUnselect();
                } else {
                    groups.get(groupPosition).noneSelected = false;
                    groups.get(groupPosition).updateAfterSelect();
                }
                // Redraws the whole list, so the group header's three-state image reflects this
                // change.
                notifyDataSetChanged();    //更新选项数量

                if (listener != null) {
                    listener.onComplete(false);
                }
            }
        });

        // Advice defaults to clean or don't-clean according to isCleanable; an obsolete
        // ApkJunkItem then overrides it with the don't-clean text followed by the backup label in
        // square brackets.
        if (item.isCleanable()) {
            holder.adviceView.setText(R.string.suggest_clean);
        } else {
            holder.adviceView.setText(R.string.suggest_dontclean);
        }

        if (item instanceof ApkJunkItem) {
            if (((ApkJunkItem) item).isObsolete()) {
                holder.adviceView.setText(activity.getString(R.string.suggest_dontclean)
                + String.format("[%s]", activity.getString(R.string.am_lib_app_back_up)));
            }
        }

        if (item.isSelected()) {
            holder.selectorView.setBackgroundResource(R.drawable.am_icon_selected_yes);
        } else {
            holder.selectorView.setBackgroundResource(R.drawable.cl_cache_unselected);
        }

        ImageView iconView = holder.iconView;
        // With no icon, the image view keeps whatever the recycled row showed.
        if (item.getIcon() != null) {
            iconView.setImageDrawable(item.getIcon());
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // groups is null after release(), so the count falls to 0 instead of throwing; a null
        // entry in the list likewise counts as having no children.
        if (groups == null) {
            return 0;
        }
        if (groups.get(groupPosition) == null) {
            return 0;
        }
        return groups.get(groupPosition).items.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        if (groups == null) {
            return 0;
        }

        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Group rows reuse a GroupViewHolder from the view tag in the same way child rows do.
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final ScanDetialJunkActivity.JunkGroup app = groups.get(groupPosition);
        GroupViewHolder holder;

        if (convertView != null) {
            holder = (GroupViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.cl_headeritem, parent, false);
            holder = new GroupViewHolder();
            holder.background = (RelativeLayout) convertView.findViewById(R.id.rlt_bg);
            holder.nameView = (TextView) convertView.findViewById(R.id.headerName);
            holder.sizeView = (TextView) convertView.findViewById(R.id.fileSize);
            holder.selectorView = (CacheLoadingView) convertView.findViewById(R.id.selector);
            holder.indicatorView = (ImageView) convertView.findViewById(R.id.indicator);
            convertView.setTag(holder);
        }

        holder.nameView.setText(app.name);

        // A size of zero or less shows "0B" once loading has finished and an empty string while
        // loading is still running; for example, size 0 with loadFinished false shows nothing.
        long size = app.size;
        holder.sizeView.setText(size <= 0 ? (app.loadFinished ? "0B" : "")
                : FileSizer.formatSize(size));

        // The loading state is reset to false on every bind because the view may be recycled from
        // a finished group; it is then set to true only for a group whose loading is done.
        holder.selectorView.setFinishLoading(false);
        if (app.loadFinished) {
            if (!holder.selectorView.getFinishLoading()) {
                holder.selectorView.setFinishLoading(true);
            }
        } else {
            // While loading, the click listener is cleared, and the selector background and arrow
            // are left as the recycled view had them.
            holder.selectorView.setOnClickListener(null);
            return convertView;
        }

        holder.selectorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the whole group. Afterwards noneSelected is always the opposite of
                // allSelected and each item gets the new value, so a partly selected group becomes
                // fully selected on the first click.
                app.allSelected = !app.allSelected;
                app.noneSelected = !app.allSelected;
                List<AppItemBase> list = app.items;
                for (AppItemBase item : list) {
                    item.setSelected(app.allSelected);
                }
                CleanLogger.logDebug(new Object[] {"select View clicked"});
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onComplete(false);
                }
            }
        });

        // A group that is not selectable always shows the selected image. Otherwise the image is
        // selected, unselected or partial depending on the two flags, with allSelected checked
        // first.
        if (!app.selectable) {
            holder.selectorView.setBackgroundResource(R.drawable.am_icon_selected_yes);
        } else {
            if (app.allSelected) {
                holder.selectorView.setBackgroundResource(R.drawable.am_icon_selected_yes);
            } else {
                if (app.noneSelected) {
                    holder.selectorView.setBackgroundResource(R.drawable.cl_cache_unselected);
                } else {
                    holder.selectorView.setBackgroundResource(R.drawable.cl_cache_not_all_cancel);
                }
            }
        }

        if (isExpanded) {
            holder.indicatorView.setImageResource(R.drawable.cl_arrow_open);
        } else {
            holder.indicatorView.setImageResource(R.drawable.cl_arrow_close);
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Replaces the backing list and redraws; the new list is held by reference, like the one from
     * the constructor.
     */
    public void setGroups(List<ScanDetialJunkActivity.JunkGroup> list) {
        groups = list;
        notifyDataSetChanged();
    }

    @Override
    public void setGroupClickStatus(int groupPosition, int status) {
        groupTypes.put(groupPosition, status);
    }

    /**
     * Drops the references to the list view, activity and groups; afterwards getGroupCount and
     * getChildrenCount return 0.
     */
    public void release() {
        listView = null;
        activity = null;
        groups = null;
    }

    /**
     * Returns 2 when position is the last child of a non-empty section, 0 when position is -1 and
     * the section is collapsed, and 1 otherwise. For a section with 3 children, position 2 gives 2
     * and position 1 gives 1. The last-child test runs first, and listView must still be set for
     * the second test.
     */
    @Override
    public int getHeaderState(int section, int position) {
        int size = getChildrenCount(section);
        if (size != 0 && position == size - 1) {
            return 2;
        }
        if (position == -1 && !listView.isGroupExpanded(section)) {
            return 0;
        }
        return 1;
    }

    @Override
    public void configureHeader(View header, int section, int position, int displayMode) {
        // The header view carries no tag, so a new holder is filled through findViewById on every
        // call.
        ScanDetialJunkActivity.JunkGroup app = groups.get(section);
        GroupViewHolder groupViewHolder = new GroupViewHolder();
        groupViewHolder.nameView = (TextView) header.findViewById(R.id.headerName);
        groupViewHolder.sizeView = (TextView) header.findViewById(R.id.fileSize);
        groupViewHolder.selectorView = (CacheLoadingView) header.findViewById(R.id.selector);
        groupViewHolder.indicatorView = (ImageView) header.findViewById(R.id.indicator);
        // Unlike getGroupView, the header is always drawn as finished loading, its size is
        // formatted even when zero, selectable is not checked, and the arrow is always open.
        groupViewHolder.selectorView.setFinishLoading(true);
        groupViewHolder.nameView.setText(app.name);
        groupViewHolder.sizeView.setText(FileSizer.formatSize(app.size));
        if (app.allSelected) {
            groupViewHolder.selectorView.setBackgroundResource(R.drawable.am_icon_selected_yes);
        } else {
            if (app.noneSelected) {
                groupViewHolder.selectorView.setBackgroundResource(R.drawable.cl_cache_unselected);
            } else {
                groupViewHolder.selectorView.setBackgroundResource(R.drawable.cl_cache_not_all_cancel);
            }
        }
        groupViewHolder.indicatorView.setImageResource(R.drawable.cl_arrow_open);
        // Requests a new layout so the changed texts and images are measured on the floating
        // header.
        header.requestLayout();
    }

    @Override
    public int getGroupClickStatus(int groupPosition) {
        return groupTypes.get(groupPosition);
    }

    @Override
    public void onHeaderClick(View header, int groupPosition) {
        // Performs the same toggle as the group row's selector click. The header's selector image
        // is also set here directly, because the floating header is drawn by configureHeader
        // rather than by getGroupView.
        final ScanDetialJunkActivity.JunkGroup app = groups.get(groupPosition);
        CacheLoadingView selectorView = (CacheLoadingView) header.findViewById(R.id.selector);
        app.allSelected = !app.allSelected;
        app.noneSelected = !app.allSelected;
        List<AppItemBase> list = app.items;
        for (AppItemBase item : list) {
            item.setSelected(app.allSelected);
        }
        if (app.allSelected) {
            selectorView.setBackgroundResource(R.drawable.am_icon_selected_yes);
        } else {
            if (app.noneSelected) {
                selectorView.setBackgroundResource(R.drawable.cl_cache_unselected);
            } else {
                selectorView.setBackgroundResource(R.drawable.cl_cache_not_all_cancel);
            }
        }
        notifyDataSetChanged();
        if (listener != null) {
            listener.onComplete(false);
        }
    }

    public static class GroupViewHolder {
        public RelativeLayout background;
        public TextView nameView;
        public TextView sizeView;
        public CacheLoadingView selectorView;
        public ImageView indicatorView;
    }

    public static class ChildViewHolder {
        public TextView nameView;
        public TextView sizeView;
        public TextView adviceView;
        public ImageView selectorView;
        public ImageView iconView;
    }
}
