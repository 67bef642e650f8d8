/*
 * Shows backed-up apps as a grouped list, with one header row per ItemGroup and one child row per
 * item, each item cast to SwitchConfig. Child view type 1 (an item whose isForceReload is true)
 * gets the ad layout and every other item gets the app row layout, but only app rows are bound
 * with data. Selection, expansion and the header's all-selected state are read from and written to
 * the SwitchConfig and ItemGroup objects, so a rebind repaints them from the model. A tap on a row
 * checkbox or on a header selector calls the optional OnSelectionChangedListener.
 */
package com.ads.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrelor.appmanager.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 *  已备份
 * */

public class AppBackupAdapter extends GroupedAdapter {

    /**
     * Replaced as a whole by setItems and read by every count and bind method; a null group or a
     * group with a null child list counts as having no children, but the list itself must not be
     * null because getGroupCount calls size on it.
     */
    public List< ItemGroup> items = new ArrayList<>();
    /**
     * Stays null until the first ad row is created.
     */
    public AdViewHolder adViewHolder = null;
    /**
     * Optional; every caller reads it through getSelectionListener and checks for null before
     * calling it.
     */
    public OnSelectionChangedListener selectionListener;

    public AppBackupAdapter(Context context) {

    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View rootView;
        // The viewType comes from getChildItemViewType, so only 0 (app row) and 1 (ad row) can
        // arrive; any other value throws.
        switch (viewType) {
            case 0:
                rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_apk_file_info, parent,
                        false);
                return new AppViewHolder(rootView);
            case 1:
                // Each ad row gets its own holder; adViewHolder keeps the last one made.
                rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_ad_view, parent,
                        false);
                adViewHolder = new AdViewHolder(rootView);
                return adViewHolder;

            default:
                throw new IllegalArgumentException("Unrecognized itemType: " + viewType);
        }
    }

    @Override
    public GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        // Every group uses the same header layout, whatever its viewType.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_apk_file_header,
                parent, false);
        return new HeaderViewHolder(rootView);
    }

    @Override
    public int getChildItemViewType(int groupPosition, int childPosition) {
        // A missing group or child list falls back to the app row type rather than failing on the
        // cast below.
        if (items.get(groupPosition)==null || items.get(groupPosition).getItems() == null) {
            return 0;
        }
        // Assumes every child item is a SwitchConfig; an item of another type would throw
        // ClassCastException here.
        if (((SwitchConfig) items.get(groupPosition).getItems().get(childPosition)).isForceReload()) {
            return 1;
        }
        return 0;
    }

    @Override
    public boolean isGroupHeader(int groupPosition) {
        // Every group shows a header row.
        return true;
    }

    @Override
    public int getChildCount(int groupPosition) {
        // Returning 0 here lets a group with no child list show just its header.
        if (items.get(groupPosition)==null || items.get(groupPosition).getItems() == null) {
            return 0;
        }
        return items.get(groupPosition).getItems().size();
    }

    /**
     * Keeps the caller's list as given and redraws everything, so later changes to that list only
     * show after another notify call.
     */
    public void setItems(List<ItemGroup> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int groupPosition, int childPosition,
                                         int itemType) {
        // Only type 0 is handled, so ad rows keep whatever their inflated layout shows.
        final ItemGroup group = items.get(groupPosition);
        final SwitchConfig config;
        switch (itemType) {
            case 0:
                config = (SwitchConfig) group.getItems().get(childPosition);
                final AppViewHolder appHolder = (AppViewHolder) holder;
                appHolder.appName.setText(config.getAppName());
                if (config.getIcon() != null && !config.getIcon().isRecycled()) {
                    appHolder.appIcon.setImageBitmap(config.getIcon());
                }
                // The version is inserted into a formatted string resource instead of being shown
                // raw.
                String strVision = appHolder.itemView.getContext().getString(R.string.am_lib_app_back_up_version,config.getAppVersion());

                appHolder.appVersion.setText(strVision);
                appHolder.apkPath.setText(config.getApkPath());
                appHolder.backupTime.setText(DateUtil.formatDate(config.getTimeMillis()));

                appHolder.appSize.setText(FileSizer.formatSize(config.getSize()));

                // A recycled bitmap cannot be drawn, so the default system app icon is used when
                // the icon is missing or recycled.
                if (config.getIcon() != null && !config.getIcon().isRecycled()) {
                    appHolder.appIcon.setImageBitmap(config.getIcon());
                } else {
                    appHolder.appIcon.setImageResource(android.R.drawable.sym_def_app_icon);
                }

                // The enabled flag is the row's selection state; the icon is set on each bind
                // because a recycled holder may still show the previous row's icon.
                if (config.isEnabled()) {
                    appHolder.selectedIcon.setBackgroundResource(R.drawable.am_icon_selected_yes);
                } else {
                    appHolder.selectedIcon.setBackgroundResource(R.drawable.am_icon_selected_bg);
                }

                // Listeners are set again on every bind so each closure captures this row's config
                // and not one from an earlier binding of the same holder.
                appHolder.installPackage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppContext.trackEvent("Install_APPManager_APKFlies_APP");
                        String apkPath = config.getApkPath();
                        // From Android 7 a file:// URI may not leave the app; the app's
                        // FileProvider hands the backup over with read access.
                        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                                ? FileProvider.getUriForFile(v.getContext(), v.getContext().getPackageName() + ".fileprovider", new File(apkPath))
                                : Uri.fromFile(new File(apkPath));
                        // A VIEW intent with the APK MIME type asks the system to install the
                        // file; the cast needs the row to sit in an Activity context, and request
                        // code 1008 comes back to that Activity's onActivityResult.
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                        // Lets the installer that receives the content URI read the file behind
                        // it.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        ((Activity) appHolder.itemView.getContext()).startActivityForResult(intent, 1008);
                    }
                });
                appHolder.selectedIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the selection in the model first, repaints only this icon without
                        // a full rebind, then lets the listener react to the new state.
                        config.setEnabled(!config.isEnabled());
                        if (config.isEnabled()) {
                            appHolder.selectedIcon.setBackgroundResource(R.drawable.am_icon_selected_yes);
                        } else {
                            appHolder.selectedIcon.setBackgroundResource(R.drawable.am_icon_selected_bg);
                        }

                        if (getSelectionListener(AppBackupAdapter.this) != null) {
                            getSelectionListener(AppBackupAdapter.this).onSelectionChanged();
                        }

                    }
                });
                appHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The autoRefresh flag serves as the row's expanded state: a tap toggles
                        // the extra panel, and when the panel opens the install button shows only
                        // if the app is not installed.
                        config.setAutoRefresh(!config.isAutoRefresh());
                        if (config.isAutoRefresh()) {
                            appHolder.extraInfo.setVisibility(View.VISIBLE);
                            if (config.isInstalled()) {
                                appHolder.installPackage.setVisibility(View.GONE);
                            } else {
                                appHolder.installPackage.setVisibility(View.VISIBLE);
                            }

                        } else {
                            appHolder.extraInfo.setVisibility(View.GONE);
                        }
                    }
                });
                // The same visibility rule runs at bind time so a recycled row matches its
                // config's expanded state.
                if (config.isAutoRefresh()) {
                    appHolder.extraInfo.setVisibility(View.VISIBLE);
                    if (config.isInstalled()) {
                        appHolder.installPackage.setVisibility(View.GONE);
                    } else {
                        appHolder.installPackage.setVisibility(View.VISIBLE);
                    }
                } else {
                    appHolder.extraInfo.setVisibility(View.GONE);
                }

                break;
        }

    }

    @Override
    public void onBindGroupViewHolder(GroupViewHolder holder, int groupPosition, int groupType) {
        final ItemGroup group = items.get(groupPosition);
        HeaderViewHolder header = (HeaderViewHolder) holder;
        header.headerName.setText(group.getName());
        // The count of active children is inserted into a string resource that holds HTML, which
        // Html.fromHtml turns into styled text.
        String tmp = header.itemView.getContext().getString(R.string.am_lib_app_back_up_header_num,group.countActive());
        header.countView.setText(Html.fromHtml(tmp));
        // With parts "12.5" and "MB" the text is "12.5MB", and only characters 0 to 3 (the number)
        // take the blue color.
        String[] numbers = FileSizer.splitSize(group.getTotalLength());
        SpannableString ss = new SpannableString(numbers[0] + numbers[1]);
        ForegroundColorSpan color = new ForegroundColorSpan(header.itemView.getContext().getResources().getColor(R.color.app_manager_lib_blue_trabsparent_60));
        ss.setSpan(color, 0, numbers[0].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        header.totalSizeView.setText(ss);
        // The header checkbox shows as checked only when isAllMatch reports the whole group as
        // matching.
        if (group.isAllMatch()) {
            header.selectorView.setImageResource(R.drawable.am_icon_selected_yes);
        } else {
            header.selectorView.setImageResource(R.drawable.am_icon_selected_bg);
        }

        header.selectorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the opposite of the current all-match state to setAllHidden, so a partly
                // selected group gets true; the children are then redrawn from the updated model
                // before the listener is told.
                group.setAllHidden(!group.isAllMatch());
                notifyChildChanged(groupPosition);
                if (getSelectionListener(AppBackupAdapter.this) != null) {
                    getSelectionListener(AppBackupAdapter.this).onSelectionChanged();
                }
            }
        });

    }

    /***********************************************************************************************
     *
     *
     * View Holders
     *
     *
     * **********************************************************************************************
     */
    public class AppViewHolder extends ChildViewHolder {

        public ImageView appIcon;
        public TextView appName;
        public TextView appVersion;
        public TextView backupTime;
        public TextView apkPath;
        public TextView installPackage;
        public ImageView selectedIcon;
        public TextView appSize;
        public LinearLayout extraInfo;
        public LinearLayout rootLayout;

        /**
         * Looks each view up once per holder so binding does not call findViewById again.
         */
        public AppViewHolder(View itemView) {
            super(itemView);
            appIcon = (ImageView) itemView.findViewById(R.id.app_icon);
            appName = (TextView) itemView.findViewById(R.id.app_name);
            appVersion = (TextView) itemView.findViewById(R.id.app_version);
            backupTime = (TextView) itemView.findViewById(R.id.tv_app_backup_time);
            apkPath = (TextView) itemView.findViewById(R.id.tv_apk_backup_path);
            installPackage = (TextView) itemView.findViewById(R.id.tv_install_package);
            selectedIcon = (ImageView) itemView.findViewById(R.id.app_selected);
            appSize = (TextView) itemView.findViewById(R.id.app_size);
            extraInfo = (LinearLayout) itemView.findViewById(R.id.ll_extra_info);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_root);
        }


    }

    public static class HeaderViewHolder extends GroupViewHolder {

        public TextView headerName;
        public TextView countView;
        public TextView totalSizeView;
        public ImageView selectorView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            headerName = (TextView) itemView.findViewById(R.id.tv_header_name);
            countView = (TextView) itemView.findViewById(R.id.tv_count_apps);
            totalSizeView = (TextView) itemView.findViewById(R.id.tv_all_app_size);
            selectorView = (ImageView) itemView.findViewById(R.id.selector);
        }
    }

    public class AdViewHolder extends ChildViewHolder {

        public RelativeLayout adLayout;

        public AdViewHolder(View itemView) {
            super(itemView);
            adLayout = (RelativeLayout) itemView.findViewById(R.id.adLayout);
            // Blocks focus for the ad container's children, so they cannot take focus away from
            // the list.
            adLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            if (adLayout.getChildCount() > 0) {

            }
        }
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }

    public void setSelectionListener(OnSelectionChangedListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Returns null when no listener has been set.
     */
    public static OnSelectionChangedListener getSelectionListener(AppBackupAdapter adapter) {
        return adapter.selectionListener;
    }
}
