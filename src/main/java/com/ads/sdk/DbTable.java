/*
 * Base class for one SQLite table that stores rows of type T. A subclass supplies the column
 * definitions and the mapping from a T to ContentValues. This class builds the CREATE TABLE
 * statement from those columns and performs inserts. insert writes to the table that createTable
 * creates.
 */
package com.ads.sdk;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Set;

public abstract class DbTable<T> {

    public final String tableName;

    public DbTable(String tableName) {
        this.tableName = tableName;
    }

    public void createTable(SQLiteDatabase db) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("CREATE TABLE ");
            sb.append(tableName);
            sb.append(" (");
            // Every table gets an auto-incrementing _id key, placed ahead of the subclass columns.
            sb.append("_id INTEGER PRIMARY KEY AUTOINCREMENT, ");
            HashMap<String, String> map = getColumns();
            // A null column map skips execSQL entirely, so no table is created.
            if (map != null) {
                Set<String> keys = map.keySet();
                for (String key : keys) {
                    sb.append(key);
                    sb.append(" ");
                    sb.append(map.get(key));
                    sb.append(",");
                }
                // Removes the comma appended after the last column before the closing parenthesis.
                sb.delete(sb.length() - 1, sb.length());
                sb.append(")");
                db.execSQL(sb.toString());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public abstract HashMap<String, String> getColumns();

    /**
     * Does nothing when db or t is null, and insert failures go to ErrorReporter instead of being
     * thrown.
     */
    public void insert(SQLiteDatabase db, T t) {
        if (db != null && t != null) {
            try {
                db.insert(tableName, null, toContentValues(t));
            } catch (Exception ex) {
                ErrorReporter.report(ex);
            }
        }
    }

    public abstract ContentValues toContentValues(T t);
}
