/*
 * Reads and writes per-package app records in the appinfo_interceptor table through the BaseDao
 * helpers. Rows become AppInfo objects through its cursor constructor, and beans go back to rows
 * through toContentValues. List queries sort by firstInstallTime, newest first, and both updates
 * pick their rows by package name.
 */
package com.ads.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

public class AppInfoDao extends BaseDao<AppInfo> {
    /**
     * Lists "_id" for reads, but toContentValues never writes it.
     */
    public static final String[] COLUMNS = {"_id", "app_name", "app_state", "firstInstallTime", "openSwitchTime", "pkg_name", "pkg_version", "ignore_white_list"};

    @Override
    public String[] getColumns() {
        return COLUMNS;
    }

    public AppInfoDao(Context context, SQLiteDatabase database) {
        super(context, database);
    }

    public List<AppInfo> getAllOrderedByInstallTime() {
        return queryAll("firstInstallTime desc");
    }

    public List<AppInfo> getByPkgName(String pkgName) {
        return queryBy("pkg_name", pkgName);
    }

    public List<AppInfo> getByAppStates(String[] states) {
        // Adds one placeholder per state and binds the states as arguments. For example, {"a","b"}
        // becomes "app_state in (?,?)" with the args "a" and "b".
        return query("app_state in (" + TextUtils.join(",", Collections.nCopies(states.length, "?")) + ")", states, "firstInstallTime desc");
    }

    public void updateAppState(String newState, String pkgName) {
        // Changes every row whose pkg_name matches, not just the first one.
        updateColumn("app_state", newState, "pkg_name", pkgName);
    }

    public void updateOpenSwitchTime(long openSwitchTime, String pkgName) {
        updateColumn("openSwitchTime", Long.valueOf(openSwitchTime), "pkg_name", pkgName);
    }

    @Override
    public String getTableName() {
        return "appinfo_interceptor";
    }

    @Override
    public AppInfo fromCursor(Cursor cursor) {
        return new AppInfo(cursor);
    }

    @Override
    public void toContentValues(ContentValues values, AppInfo bean) {
        values.put("app_name", bean.getAppName());
        values.put("app_state", bean.getAppState());
        values.put("firstInstallTime", Long.valueOf(bean.getFirstInstallTime()));
        values.put("openSwitchTime", Long.valueOf(bean.getOpenSwitchTime()));
        values.put("pkg_name", bean.getPkgName());
        values.put("pkg_version", bean.getPkgVersion());
        // The boolean goes through ContentValues, and SQLite stores it as an integer, 1 or 0.
        values.put("ignore_white_list", Boolean.valueOf(bean.isIgnoreWhiteList()));
    }
}
