/*
 * Maintains an ongoing status-bar notification that summarises captured notifications, and
 * supplies installed-app data for a management screen. postNotification asks buildRemoteViews for
 * a layout built from the store's entries after filterApps drops duplicates and this app's own
 * package; a null layout cancels notification 17 instead of posting. App details come from
 * buildAppInfo, which reads label, version and on/off state and caches the icon as a PNG named
 * package_version in the private icon directory, which loadIcon and loadIconFile read back.
 * sortApps refills three shared lists, so its result changes on the next call.
 */
package com.ads.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrelor.word.modules.NotificationFuncRelevant.NotificationListActivity;
import com.cyrelor.word.modules.NotificationFuncRelevant.NotificationWelcomeActivity;
import com.qz.old.phone.bell.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotificationCenter {
    /**
     * Fetched once in the constructor; cancelNotification and the empty-layout path check it for
     * null before use.
     */
    public NotificationManager notificationManager;
    /**
     * Reused output of sortApps: cleared and refilled on each call, with allApps holding the
     * enabled entries followed by the disabled ones.
     */
    public List<AppInfo> allApps, enabledApps, disabledApps;

    /**
     * Plain in-memory flag set through setEnabled; it is not read from or saved to preferences
     * here.
     */
    public boolean isEnabled;
    /**
     * Created lazily by showToast with a custom layout and then reused; contentView is set at the
     * same moment, so it is only non-null after the first showToast call.
     */
    public Toast toast = null;
    public TextView contentView;

    /**
     * Holds the shared instance, created when this holder class is first loaded; the outer
     * constructor is public, so other instances can still be made.
     */
    public static class InstanceHolder {
        public static NotificationCenter instance = new NotificationCenter();

        public static NotificationCenter getInstance() {
            return instance;
        }
    }

    //获取当前是否启动过通知功能
    public boolean isEnabled() {
        return isEnabled;
    }

    //设置是否启动过通知功能
    public void setEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    //刷新通知
    public void refreshNotification(Context context) {
        try {
            // Goes through the shared instance rather than this one and posts whatever the store
            // holds, regardless of the switch preference; any exception is only printed.
            InstanceHolder.getInstance().postNotification(context, NotificationStore2.Holder.getInstance().getItems());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //如果通知开关是开启的，则刷新通知栏
    public void refreshIfEnabled(Context context) {
        // The switch defaults to off, so nothing is posted until the preference has been stored as
        // true.
        if (Prefs.getBooleanOrDefault("notification_switch_state", false)) {
            try {
                InstanceHolder.getInstance().postNotification(context, NotificationStore2.Holder.getInstance().getItems());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //取消通知
    public void cancelNotification() {
        if (notificationManager == null) {
            return;
        }
        // 17 is the id postNotification posts under, so this removes that same notification.
        notificationManager.cancel(17);
    }

    public NotificationCenter() {
        this.allApps = new ArrayList<>();
        this.enabledApps = new ArrayList<>();
        this.disabledApps = new ArrayList<>();
        this.isEnabled = false;
        // Reads the service from AppContext, so creating an instance needs that context to exist
        // already.
        notificationManager = (NotificationManager)
                AppContext.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    //通知栏过滤数据，去重并删除本包名应用
    public final List<NotificationEntry> filterApps(Context context, List<NotificationEntry> data) {
        // Keeps the first entry for each package name in input order and drops entries from this
        // app; e.g. packages [a, b, a, self] give [a, b]. A null list gives an empty list.
        List<NotificationEntry> result = new ArrayList<>();

        if (data == null) {
            return result;
        }

        for (int i = 0; i < data.size(); i++) {
            NotificationEntry entry = data.get(i);

            // Duplicates are checked by a linear scan over the entries kept so far.
            if (containsPackage(entry, result)) {
                continue;
            }

            if (entry.getPackageName().equals(context.getPackageName())) {
                continue;
            }

            result.add(entry);
        }

        return result;
    }

    //绘制通知栏
    public final void postNotification(final Context context, List<NotificationEntry> entries) {
        // The channel id must match the one created below on API 26 and later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channel_1");
        RemoteViews remoteViews = buildRemoteViews(context, entries);

        // Null means nothing is left after filtering, so a previously shown notification is
        // removed rather than left stale.
        if (remoteViews == null) {
            if (notificationManager != null) {
                notificationManager.cancel(17);
            }
            return;
        }

        // The stored time is zero until the first post, so the show event is logged once and the
        // time is saved in seconds, not millis.
        if (Prefs.getLongOrDefault("notification_show_time", 0) == 0) {
            EventTracker.logEvent("NotiMNotiShow", entries.size() + "");
            Prefs.putLong("notification_show_time", System.currentTimeMillis() / 1000);
        }

        if (Build.VERSION.SDK_INT >= 26) {
            // The platform accepts creating a channel with an existing id, so this repeats on
            // every post.
            NotificationChannel mChannel = new NotificationChannel(
                    "channel_1", "channel_name_1", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(mChannel);
        }

        Intent openActivity;

        // Without stored items a tap opens the welcome screen; otherwise it opens the list with
        // extras marking a clean request that came from the notification.
        if (!NotificationStore2.Holder.getInstance().hasItems(context)) {
            openActivity = new Intent(context, NotificationWelcomeActivity.class);
        } else {
            openActivity = new Intent(context, NotificationListActivity.class);
            openActivity.putExtra("NotificationMng", "clean");
            openActivity.putExtra("source", "notification");
        }

        // Request code 0 with FLAG_UPDATE_CURRENT makes each post refresh the extras of an
        // existing pending intent for the same target.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context, 0, openActivity, PendingIntent.FLAG_UPDATE_CURRENT);
        // Ongoing and not auto-cancelled, so it stays until cancelled in code; the custom
        // RemoteViews supplies the visible content.
        Notification notification = builder
                .setSmallIcon(R.mipmap.icon)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(false)
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(Notification.FLAG_INSISTENT)
                .setContent(remoteViews)
                .build();

        // Exceptions from notify are swallowed, so a failing notify does not reach the caller.
        try {
            notificationManager.notify(17,
                    notification);
        } catch (Exception e) {

        }
    }



    /**
     * Returns null when filtering leaves no entries; otherwise fills the icon row with either one
     * detailed layout showing icon and app name, or up to four small icons where the fourth slot
     * shows a more marker.
     */
    public final RemoteViews buildRemoteViews(Context context, List<NotificationEntry> entries) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_notification_mng);

        Intent openActivity;

        List<NotificationEntry> filtered = filterApps(context, entries);
        if (filtered == null || filtered.size() == 0) {
            return null;
        }

        // Queues a clear of the icon row before the adds below.
        remoteViews.removeAllViews(R.id.ll_icons);
        if(filtered != null && filtered.size() == 1) {
            NotificationEntry entry = filtered.get(0);
            RemoteViews remoteViews1 = new RemoteViews(context.getPackageName(), R.layout.layout_single_notification);
            // Icon fallback order: the cached PNG, then the entry's own resource id if non-zero,
            // then the app icon.
            Bitmap icon = loadIcon(entry.getPackageName());
            if (icon != null) {
                remoteViews1.setImageViewBitmap(R.id.iv_icon, icon);
            } else if (entry.getIconRes() != 0) {
                remoteViews1.setImageViewResource(R.id.iv_icon, entry.getIconRes());
            } else {
                remoteViews1.setImageViewResource(R.id.iv_icon, R.mipmap.icon);
            }
            // If the package is not installed the layout's default name text stays; getAppInfo
            // goes through buildAppInfo, which also schedules an icon save.
            AppInfo appInfo = getAppInfo(context, entry.getPackageName());
            if (appInfo != null) {
                if (!TextUtils.isEmpty(appInfo.getAppName())) {
                    remoteViews1.setTextViewText(R.id.tv_appname, appInfo.getAppName());
                }
            }

            remoteViews.addView(R.id.ll_icons, remoteViews1);
        } else {
            int showLen, start;

            // showLen is min(size, 4) and start is always 0; e.g. 7 entries show indexes 0 to 3,
            // and 3 entries show 0 to 2.
            if (filtered.size() < 4) {
                showLen = filtered.size();
                start = 0;
            } else {
                showLen = 4;
                start = 0;
            }

            for (int i = start; i < showLen; i++) {
                NotificationEntry entry = filtered.get(i);

                RemoteViews remoteViews1 = new RemoteViews(context.getPackageName(), R.layout.layout_notification);
                Bitmap icon = loadIcon(entry.getPackageName());

                // Index 3 is reached only with four or more entries, and that slot shows the more
                // icon instead of the app's own, even when exactly four remain.
                if (i == 3) {
                    remoteViews1.setImageViewResource(R.id.iv_icon, R.drawable.ic_noti_bar_more);
                } else {
                    if (icon != null) {
                        remoteViews1.setImageViewBitmap(R.id.iv_icon, icon);
                    } else if (entry.getIconRes() != 0) {
                        remoteViews1.setImageViewResource(R.id.iv_icon, entry.getIconRes());
                    } else {
                        remoteViews1.setImageViewResource(R.id.iv_icon, R.mipmap.icon);
                    }
                }

                remoteViews.addView(R.id.ll_icons, remoteViews1);
            }
        }
        if (!NotificationStore2.Holder.getInstance().hasItems(context)) {
            openActivity = new Intent(context, NotificationWelcomeActivity.class);
        } else {
            openActivity = new Intent(context, NotificationListActivity.class);
            openActivity.putExtra("NotificationMng", "clean");
            openActivity.putExtra("source", "notification");
        }
        // Same target choice as in postNotification; FLAG_CANCEL_CURRENT drops any earlier pending
        // intent matching request code 0 and this intent before making a new one.
        remoteViews.setOnClickPendingIntent(R.id.bt_clean,
                PendingIntent.getActivity(context, 0, openActivity, PendingIntent.FLAG_CANCEL_CURRENT));

        // 数量取未过滤的原始列表
        int len = entries != null ? entries.size() : 0;
        remoteViews.setTextViewText(R.id.tv_noti_title, context.getString(R.string.notification_bar_title));
        remoteViews.setTextViewText(R.id.bt_clean, context.getString(R.string.notification_bar_clean));
        // The count can exceed the icons shown; e.g. five entries with two from one package show
        // four slots and the count 5.
        remoteViews.setTextViewText(R.id.tv_noti_count, len + "");

        return remoteViews;
    }

    /**
     * Matches on package name alone.
     */
    public final boolean containsPackage(NotificationEntry entry, List<NotificationEntry> result) {
        for (int i = 0; i < result.size(); i++) {
            NotificationEntry entry1 = result.get(i);

            if (entry.getPackageName().equals(entry1.getPackageName())) {
                return true;
            }
        }

        return false;
    }

    public List<AppInfo> getInstalledApps(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // The package list comes from the pm shell command; only packages that also own a launcher
        // activity are kept, and this app is skipped.
        List<PackageInfo> allPackages = NotificationCenter.listPackages(context, 0);

        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setAction(Intent.ACTION_MAIN);

        List<ResolveInfo> allActivities = packageManager.queryIntentActivities(intent, 0);
        List<AppInfo> result = new ArrayList<>();
        // Keyed by package name, so an app with several launcher activities ends up once;
        // buildAppInfo runs for each match and the last one stays. Result order follows the
        // HashMap, not install order or name.
        Map<String, AppInfo> appInfos = new HashMap<>();

        if (allPackages != null) {
            for (PackageInfo packageInfo : allPackages) {
                if (packageInfo.packageName.equals(context.getPackageName())) {
                    continue;
                }

                for (ResolveInfo info : allActivities) {
                    if (packageInfo.packageName.equals(info.activityInfo.packageName)) {
                        AppInfo appInfo = buildAppInfo(packageInfo, packageManager);
                        appInfos.put(packageInfo.packageName, appInfo);
                    }
                }
            }

            for (String packageName : appInfos.keySet()) {
                result.add(appInfos.get(packageName));
            }
        }

        return result;
    }

    /**
     * Size is fixed at 0. The icon is read from the PNG cache first and extracted only on a miss;
     * either way saveIcon is scheduled, and it skips a file that already has content.
     */
    public AppInfo buildAppInfo(PackageInfo packageInfo, PackageManager packageManager) {
        ApplicationInfo applicationInfo = packageInfo.applicationInfo;

        AppInfo appInfo = new AppInfo();
        // The label may be any CharSequence, so it is converted to a plain String.
        appInfo.setAppName(packageManager.getApplicationLabel(packageInfo.applicationInfo).toString());
        appInfo.setInstallTime(packageInfo.firstInstallTime);
        appInfo.setPackageName(packageInfo.packageName);
        appInfo.setVersionName(packageInfo.versionName);
        appInfo.setSize(0);

        Bitmap icon = loadIconFile(packageInfo.packageName, packageInfo.versionName);
        if (icon == null) {
            icon = IconLoader.getInstance().loadIcon(applicationInfo);
        }

        saveIcon(icon, packageInfo);

        //如果禁用表里包含，则为Off， 否则为on
        if (AppSwitchStore.getInstance().isDisabled(packageInfo.packageName)) {
            appInfo.setState("off");
        } else {
            appInfo.setState("on");
        }
        return appInfo;
    }

    //插入用户应用
    public void cacheUserApp(Context context, String packageName) {
        // Only non-system apps are built and inserted into the DAO; a missing package is printed
        // and ignored.
        PackageManager packageManager = context.getPackageManager();

        if (packageManager == null) {
            return;
        }

        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            if((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) { //用户app
                AppInfo appInfo = buildAppInfo(packageInfo, packageManager);
                Analytics.getInstance().getAppInfoDao().insert(appInfo);
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    //根据配置判断管理列表是否展示
    public boolean isManagementShown() {
        // Without a config manager the management list is hidden.
        if(ConfigManager.getInstance() != null) {
            return ConfigManager.getInstance().getConsts().isShowNotificationManagement();
        } else {
            return false;
        }
    }

    public void saveIcon(final Bitmap bitmap, final PackageInfo packageInfo) {
        // File work runs through TaskRunner off the calling thread, so the icon may not be on disk
        // yet when loadIconFile is next called.
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {

                File fileDir = AppContext.getInstance().getDir("icon", 0);
                FileOutputStream fos = null;

                if (bitmap != null) {
                    // The name package_version.png is what loadIconFile matches, so a new version
                    // writes a new file and older files are left in place.
                    File file = new File(fileDir, packageInfo.packageName + "_" + packageInfo.versionName + ".png");
                    // An existing non-empty file is kept; an empty one is written again.
                    if (file.exists()) {
                        if (file.length() > 0) {
                            return;
                        }
                    }

                    try {
                        fos = new FileOutputStream(file);
                        // The quality value does not affect PNG output, which is lossless.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
    }

    public Bitmap loadIcon(String packageName) {
        Bitmap result;
        // Only apps already stored in the DAO can yield an icon; the first row's version picks
        // which file is read.
        List<AppInfo> appInfos = Analytics.getInstance().getAppInfoDao().getByPkgName(packageName);

        if (appInfos != null && appInfos.size() != 0) {
            AppInfo appInfo = appInfos.get(0);
            result = loadIconFile(packageName, appInfo.getVersionName());
        } else {
            result = null;
        }

        return result;
    }

    /**
     * Decodes the first file in the icon directory whose path contains package_version.png.
     */
    public Bitmap loadIconFile(String packageName, String versionName) {
        File fileDir = AppContext.getInstance().getDir("icon", 0);
        String filePath = "";
        if (fileDir.exists() && fileDir.isDirectory()) {
            File[] files = fileDir.listFiles();
            if(files != null) {
                for(File file : files) {
                    if(file.getPath().contains(packageName + "_" + versionName + ".png")) {
                        CleanLogger.logDebug("file path :" + file.getPath());
                        filePath = file.getAbsolutePath();
                        break;
                    }
                }
            }
        }

        return BitmapFactory.decodeFile(filePath);
    }

    /**
     * Runs pm list packages and keeps the text after the colon, e.g. package:com.example.app gives
     * com.example.app, then asks PackageManager for that package with the given flags. Any
     * exception, including one unknown package, ends the loop and returns the packages read so
     * far; the result is never null.
     */
    public static List<PackageInfo> listPackages(Context context, int flag) {
        Process process = null;
        BufferedReader reader = null;
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> result = new ArrayList<>();

        try {
            process = Runtime.getRuntime().exec("pm list packages");
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            String packageName;
            while ((packageName = reader.readLine()) != null) {
                packageName = packageName.substring(packageName.indexOf(":") + 1);
                result.add(packageManager.getPackageInfo(packageName, flag));
            }

            // Waits only after the output is drained; the finally block then destroys the process
            // and closes the reader.
            process.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }

            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    /**
     * A state of on shows the open message; any other value, including null, shows the close
     * message.
     */
    public void showToast(Context context, String appName, String state) {
        if(toast == null) {
            toast = new Toast(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            View toastRoot = inflater.inflate(R.layout.notification_toast_layout, null);
            contentView = (TextView) toastRoot.findViewById(R.id.toast_content);
            toast.setView(toastRoot);
        }

        String content;
        if("on".equals(state)) {
            content = appName + " " + context.getResources().getString(R.string.notification_item_toast_open);
        } else {
            content = appName + " " + context.getResources().getString(R.string.notification_item_toast_close);
        }

        contentView.setText(content);
        toast.show();
    }

    /**
     * Returns null when the package is not installed; building the info also schedules an icon
     * save.
     */
    public AppInfo getAppInfo(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();

        if (packageManager == null) {
            return null;
        }

        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            return buildAppInfo(packageInfo, packageManager);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Partitions by state: off entries go last, all others first, keeping input order within each
     * group; e.g. [A on, B off, C on] gives [A, C, B]. The returned list is the allApps field
     * itself, so a later call changes a list returned earlier.
     */
    public List<AppInfo> sortApps(List<AppInfo> appInfos) {
        allApps.clear();
        enabledApps.clear();
        disabledApps.clear();

        for (int i = 0; i < appInfos.size(); i++) {
            AppInfo appInfo = appInfos.get(i);
            if (appInfo.getState().equals("off")) {
                appInfo.setState("off");
                disabledApps.add(appInfo);
            } else {
                enabledApps.add(appInfo);
            }
        }

        allApps.addAll(enabledApps);
        allApps.addAll(disabledApps);

        return allApps;
    }
}
