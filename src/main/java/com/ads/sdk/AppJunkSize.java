package com.ads.sdk;

import android.database.Cursor;

/**
 * A row of tb_app_junk_size: one package's junk size and its sort rank.
 */
public class AppJunkSize {
    public String pkgName;
    public long pkgJunkSize;
    public int sort;

    public AppJunkSize(Cursor cursor) {
        pkgName = cursor.getString(cursor.getColumnIndex("pkg_name"));
        pkgJunkSize = cursor.getLong(cursor.getColumnIndex("pkg_junk_size"));
        sort = cursor.getInt(cursor.getColumnIndex("sort"));
    }

    public String getPkgName() {
        return pkgName;
    }

    public long getPkgJunkSize() {
        return pkgJunkSize;
    }

    public int getSort() {
        return sort;
    }
}
