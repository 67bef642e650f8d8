/*
 * Maps AppJunkSize records to and from rows of the tb_app_junk_size table for the generic BaseDao,
 * which uses the table name, the column list, fromCursor and toContentValues to do the actual
 * reads and writes. The only lookup added here selects rows by package name and hands back the
 * first match.
 */
package com.ads.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class AppJunkSizeDao extends BaseDao<AppJunkSize> {

    public static final String[] COLUMNS = new String[]{
            "_id",
            "pkg_name",
            "pkg_junk_size",
            "sort",
    };

    public AppJunkSizeDao(Context appContext, SQLiteDatabase db) {
        super(appContext, db);
    }

    @Override
    public String getTableName() {
        return "tb_app_junk_size";
    }

    @Override
    public String[] getColumns() {
        return COLUMNS;
    }

    public AppJunkSize findByPkgName(String pkgName) {

        // When several rows share one package name, the first in queryList's order is returned;
        // null, not an exception, means no row matched.
        List<AppJunkSize> appJunkSizeList = queryList("pkg_name", pkgName);
        if (appJunkSizeList.isEmpty()) {
            return null;
        } else {
            return appJunkSizeList.get(0);
        }
    }

    @Override
    public AppJunkSize fromCursor(Cursor cursor) {
        return new AppJunkSize(cursor);
    }

    @Override
    public void toContentValues(ContentValues cv, AppJunkSize appJunkSize) {

        // Only the three data columns are put; _id is never written from the record here.
        cv.put("pkg_name", appJunkSize.getPkgName());
        cv.put("pkg_junk_size", Long.valueOf(appJunkSize.getPkgJunkSize()));
        cv.put("sort", Integer.valueOf(appJunkSize.getSort()));
    }
}
