package com.ads.sdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database of the apps' recorded use (app_cons.db): one table per record kind, made on first
 * use, each with pkg_name, cpu_time and run_time.
 */
public class AppConsDbHelper extends SQLiteOpenHelper {

    public AppConsDbHelper(Context context) {
        super(context, "app_cons.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void ensureTable(SQLiteDatabase db, String tableName) {
        db.execSQL("CREATE TABLE IF NOT EXISTS \"" + tableName.replace("\"", "") + "\" (_id INTEGER PRIMARY KEY,pkg_name TEXT,cpu_time INTEGER,run_time INTEGER)");
    }
}
