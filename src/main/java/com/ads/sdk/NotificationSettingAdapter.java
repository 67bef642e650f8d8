/*
 * Backs a list of apps in which each row shows a name, a cached icon and an on/off switch image.
 * getView reuses rows through the ViewHolder kept in the view tag, records each row's switch view
 * by package name in switchViews, and binds name, icon and state from the AppInfo. Tapping the
 * switch flips the AppInfo state between "on" and "off", swaps the image, and writes the toggle
 * time and the new state through the AppInfoDao from Analytics. apps is kept by reference, so the
 * count and rows follow whatever that list holds.
 */
package com.ads.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qz.old.phone.bell.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotificationSettingAdapter extends BaseAdapter
{

    public Context context;
    public List<AppInfo> apps;
    public LayoutInflater inflater;
    /**
     * Overwritten on every bind, so each package maps to the view most recently bound for it; a
     * recycled view can sit under several package keys.
     */
    public Map<String, ImageView> switchViews = new HashMap<String, ImageView>();
    /**
     * Seconds value of the latest switch-off, shared by all rows.
     */
    public long lastToggleTime;

    public NotificationSettingAdapter(Context context, List<AppInfo> apps)
    {
        this.context = context;
        this.apps = apps;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount()
    {
        return apps.size();
    }

    @Override
    public Object getItem(int position)
    {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder;
        View view;
        if (convertView == null)
        {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.notification_setting_item_layout, parent, false);
            viewHolder.itemLayout = (LinearLayout) view.findViewById(R.id.item_layout);
            viewHolder.appIcon = (ImageView) view.findViewById(com.zyt.mediation.tt.R.id.iv_app_icon);
            viewHolder.appName = (TextView) view.findViewById(com.zyt.mediation.tt.R.id.tv_app_name);
            viewHolder.stateSwitch = (ImageView) view.findViewById(R.id.state_iv);
            // The tag is set only when a row is inflated, so on a recycled row it keeps the first
            // position rather than the current one.
            viewHolder.stateSwitch.setTag(position);
            view.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        final AppInfo appInfo = apps.get(position);
        switchViews.put(appInfo.getPackageName(), viewHolder.stateSwitch);

        String name = appInfo.getName();
        // An empty name leaves a recycled row's earlier text in place; the same holds for the icon
        // when the package or version is empty or the bitmap is recycled.
        if (!TextUtils.isEmpty(name))
        {
            viewHolder.appName.setText(name);
        }

        String packageName = appInfo.getPackageName();
        String apkVersion = appInfo.getVersion();
        if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(apkVersion))
        {
            // Icons are looked up by package and version, so a new version needs its own icon
            // file.
            Bitmap icon = NotificationCenter.InstanceHolder.getInstance().loadIconFile(packageName, apkVersion);
            if (icon == null)
            {
                viewHolder.appIcon.setImageResource(android.R.mipmap.sym_def_app_icon);
            } else
            {
                if (!icon.isRecycled())
                {
                    viewHolder.appIcon.setImageBitmap(icon);
                }
            }
        }

        String appState = appInfo.getState();
        if (!TextUtils.isEmpty(appState))
        {
            // Any non-empty state other than "on" shows the closed image, while an empty state
            // leaves the image unchanged.
            if ("on".equals(appState))
            {
                viewHolder.stateSwitch.setImageResource(R.drawable.ic_new_setting_open);
            } else
            {
                viewHolder.stateSwitch.setImageResource(R.drawable.ic_new_setting_close);
            }
        }
        // Each bind sets a new listener bound to this position's AppInfo, replacing the one left
        // from the row's earlier item.
        viewHolder.stateSwitch.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A null or unknown state is taken as off, so a tap turns it on.
                if ("on".equals(appInfo.getState()))
                {
                    switchViews.get(appInfo.getPackageName()).setImageResource(R.drawable.ic_new_setting_close);
                    appInfo.setState("off");
                    // Milliseconds are cut to whole seconds, for example 1700000000123 becomes
                    // 1700000000; switching on stores 0 instead.
                    lastToggleTime = System.currentTimeMillis() / 1000;
                    Analytics.getInstance().getAppInfoDao().updateOpenSwitchTime(lastToggleTime, appInfo.getPackageName());
                } else
                {
                    appInfo.setState("on");
                    switchViews.get(appInfo.getPackageName()).setImageResource(R.drawable.ic_new_setting_open);
                    Analytics.getInstance().getAppInfoDao().updateOpenSwitchTime(0, appInfo.getPackageName());
                }
                // The toast runs after setState, so it reports the new state.
                NotificationCenter.InstanceHolder.getInstance().showToast(context, appInfo.getName(), appInfo.getState());
                Analytics.getInstance().getAppInfoDao().updateAppState(appInfo.getState(), appInfo.getPackageName());
            }
        });

        return view;
    }

    public class ViewHolder
    {
        public LinearLayout itemLayout;
        public ImageView appIcon;
        public TextView appName;
        public ImageView stateSwitch;
    }
}
