/*
 * Backs a list of launchable apps in which each row shows a label, an icon and a checkbox image,
 * and tapping a row toggles it. Selection lives in two places: the caller's `selected` set of
 * flattened component names, and each app's `enabled` flag. A row counts as chosen if either one
 * holds, and getView, getSelectedComponents and getSelectedPackages all use that same rule. A
 * click updates both the set and the flag, then calls notifyDataSetChanged so the rows are
 * rebound.
 */
package com.ads.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qz.old.phone.bell.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AppSelectorAdapter extends BaseAdapter {
    public List<LaunchableApp> apps;
    public LayoutInflater inflater;
    /**
     * Shared with the caller, so toggles made here change the caller's set directly; it holds
     * ComponentName.flattenToString() values.
     */
    public Set<String> selected;
    public Context context;

    public AppSelectorAdapter(Context context, List<LaunchableApp> apps, Set<String> selected) {
        this.context = context;
        this.apps = apps;
        inflater = LayoutInflater.from(context);
        this.selected = selected;
    }

    public int getCount() {
        return apps.size();
    }

    public Object getItem(int position) {
        return apps.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // Views and a holder are created only when there is no recycled row; the holder is stored
        // as the view's tag so reused rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_white_list_app_selector, parent, false);
            ViewHolder.setNameView(holder, (TextView) view.findViewById(com.zyt.mediation.tt.R.id.tv_app_name));
            holder.icon = (ImageView) view.findViewById(com.zyt.mediation.tt.R.id.iv_app_icon);
            ViewHolder.setCheckbox(holder, (ImageView) view.findViewById(R.id.iv_checkbox));
            holder.content = (LinearLayout) view.findViewById(R.id.ll_content);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }
        // The flattened name is the key compared against `selected`, so it must use the same
        // format the caller stored.
        final String componentName = apps.get(position).component.flattenToString();
        ViewHolder.getNameView(holder).setText((apps.get(position)).label);
        // The bitmap is set only when it is non-null and not recycled, because drawing a recycled
        // bitmap throws.
        if (!(apps.get(position).icon == null || (apps.get(position)).icon.isRecycled())) {
            holder.icon.setImageBitmap((apps.get(position)).icon);
        }
        // A row is shown as checked if its component is in the set or its `enabled` flag is
        // already true.
        if (selected.contains(componentName) || (apps.get(position)).enabled) {
            ViewHolder.getCheckbox(holder).setImageResource(R.drawable.am_icon_selected_yes);
        } else {
            ViewHolder.getCheckbox(holder).setImageResource(R.mipmap.ic_checkbox_uncheck);
        }
        // A new listener is attached on every bind so that it captures this row's position and
        // component name rather than those of the row the view last showed.
        holder.content.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Whether to add or remove is decided by set membership alone, and the flag is
                // then written to match.
                if (selected.contains(componentName)) {
                    selected.remove(componentName);
                    (apps.get(position)).enabled = false;
                } else {
                    (apps.get(position)).enabled = true;
                    selected.add(componentName);
                }
                // Rebinding the visible rows redraws the checkbox image for the new state.
                notifyDataSetChanged();
            }
        });
        return view;
    }

    /**
     * Caches a row's child views; the static methods only read or write its fields.
     */
    public static class ViewHolder {
        public ImageView checkbox;
        public LinearLayout content;
        public ImageView icon;
        public TextView nameView;

        public static TextView getNameView(ViewHolder holder) {
            return holder.nameView;
        }

        public static ImageView getCheckbox(ViewHolder holder) {
            return holder.checkbox;
        }

        public static TextView setNameView(ViewHolder holder, TextView view) {
            holder.nameView = view;
            return view;
        }

        public static ImageView setCheckbox(ViewHolder holder, ImageView view) {
            holder.checkbox = view;
            return view;
        }
    }

    /**
     * Builds a new set by walking `apps`, so names in `selected` that match no listed app are left
     * out.
     */
    public Set<String> getSelectedComponents() {
        Set<String> list = new HashSet<>();
        for (LaunchableApp p : apps) {
            if (selected.contains(p.component.flattenToString()) || p.enabled) {
                list.add(p.component.flattenToString());
            }
        }
        return list;
    }

    /**
     * Two chosen activities of the same package produce a single entry, because the result is a
     * set of package names.
     */
    public Set<String> getSelectedPackages() {
        Set<String> list = new HashSet<>();
        for (LaunchableApp p : apps) {
            if (selected.contains(p.component.flattenToString()) || p.enabled) {
                list.add(p.component.getPackageName());
            }
        }
        return list;
    }
}
