/*
 * Opens one SQLite database file holding two tables of large-file entries, an ignore list and a
 * cache, and exposes a table wrapper for each. The single instance is created through a nested
 * holder class. Its constructor opens the database writable and hands that one connection to both
 * wrappers.
 */
package com.ads.sdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BigFileDatabase {

    public BigFileTable bigFileTable;
    public CacheTable cacheTable;

    /**
     * The static field is initialized when the holder class is first used, so the database is
     * opened on the first getInstance call and not before.
     */
    public static class InstanceHolder {
        public static BigFileDatabase instance = new BigFileDatabase();

        public static BigFileDatabase getInstance() {
            return instance;
        }
    }

    public static BigFileDatabase getInstance() {
        return InstanceHolder.getInstance();
    }

    public CacheTable getCacheTable() {
        return cacheTable;
    }

    public BigFileTable getBigFileTable() {
        return bigFileTable;
    }

    public BigFileDatabase() {
        SQLiteOpenHelper bigFileOpenHelper = new BigFileOpenHelper(AppContextHolder.getContext());
        // Getting the writable database runs onCreate on a new file or onUpgrade on a version
        // rise, so the tables are set up before either wrapper touches the shared connection.
        SQLiteDatabase db = bigFileOpenHelper.getWritableDatabase();
        bigFileTable = new BigFileTable(AppContextHolder.getContext(), db);
        cacheTable = new CacheTable(AppContextHolder.getContext(), db);
    }

    public static class BigFileOpenHelper extends SQLiteOpenHelper {
        public final String tag = BigFileOpenHelper.class.getSimpleName();

        public BigFileOpenHelper(Context context) {
            // Version 1; an installed file with a lower version goes through onUpgrade when it is
            // opened.
            super(context, "spc_big_file.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            CleanLogger.logDebug(tag + " onCreate ");
            String sql = "CREATE TABLE IF NOT EXISTS tb_bf_ignore_list (_id INTEGER PRIMARY KEY,bf_path TEXT UNIQUE,bf_name TEXT,bf_type TEXT,bf_size LONG,bf_from TEXT )";
            db.execSQL(sql);
            sql = "CREATE TABLE IF NOT EXISTS tb_bf_cache (_id INTEGER PRIMARY KEY,bf_path TEXT UNIQUE,bf_name TEXT,bf_type TEXT,bf_size LONG,bf_from TEXT )";
            db.execSQL(sql);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            CleanLogger.logDebug(tag + " onUpgrade oldVersion:" + oldVersion + " newVersion:" + newVersion);
            // check newVersion
            if (newVersion > oldVersion) {
                // Drops the ignore-list table with all its rows, then creates the cache table only
                // if it is absent.
                String sql = "DROP TABLE IF EXISTS tb_bf_ignore_list";
                db.execSQL(sql);
                sql = "CREATE TABLE IF NOT EXISTS tb_bf_cache (_id INTEGER PRIMARY KEY,bf_path TEXT UNIQUE,bf_name TEXT,bf_type TEXT,bf_size LONG,bf_from TEXT )";
                db.execSQL(sql);

            }
        }
    }
}
