package com.ads.sdk;

import android.database.Cursor;

/**
 * One installed app as the notification cleaner keeps it: its name, package, version, install
 * time and whether its notifications are intercepted ("on"/"off"). A row of appinfo_interceptor
 * (AppInfoDao).
 */
public class AppInfo {
    public String appName;
    public String appState;
    public long firstInstallTime;
    public long openSwitchTime;
    public String pkgName;
    public String pkgVersion;
    public boolean ignoreWhiteList;
    public long size;

    public AppInfo() {
    }

    public AppInfo(Cursor cursor) {
        appName = cursor.getString(cursor.getColumnIndex("app_name"));
        appState = cursor.getString(cursor.getColumnIndex("app_state"));
        firstInstallTime = cursor.getLong(cursor.getColumnIndex("firstInstallTime"));
        openSwitchTime = cursor.getLong(cursor.getColumnIndex("openSwitchTime"));
        pkgName = cursor.getString(cursor.getColumnIndex("pkg_name"));
        pkgVersion = cursor.getString(cursor.getColumnIndex("pkg_version"));
        ignoreWhiteList = cursor.getInt(cursor.getColumnIndex("ignore_white_list")) != 0;
    }

    public String getAppName() {
        return appName;
    }

    public String getName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppState() {
        return appState;
    }

    public String getState() {
        return appState;
    }

    public String getStatus() {
        return appState;
    }

    public void setState(String state) {
        this.appState = state;
    }

    public long getFirstInstallTime() {
        return firstInstallTime;
    }

    public void setInstallTime(long time) {
        this.firstInstallTime = time;
    }

    public long getOpenSwitchTime() {
        return openSwitchTime;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getPackageName() {
        return pkgName;
    }

    public void setPackageName(String packageName) {
        this.pkgName = packageName;
    }

    public String getPkgVersion() {
        return pkgVersion;
    }

    public String getVersionName() {
        return pkgVersion;
    }

    public String getVersion() {
        return pkgVersion;
    }

    public void setVersionName(String versionName) {
        this.pkgVersion = versionName;
    }

    public boolean isIgnoreWhiteList() {
        return ignoreWhiteList;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
