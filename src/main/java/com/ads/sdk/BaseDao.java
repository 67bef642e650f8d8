package com.ads.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of one table mapped to beans of type T: subclasses name the table and its columns and
 * convert a cursor row and a bean. Values go to SQLite as parameters.
 */
public abstract class BaseDao<T> {
    public Context context;
    public SQLiteDatabase database;

    public BaseDao(Context context, SQLiteDatabase database) {
        this.context = context;
        this.database = database;
    }

    public abstract String getTableName();

    public abstract String[] getColumns();

    public abstract T fromCursor(Cursor cursor);

    public abstract void toContentValues(ContentValues values, T bean);

    public long insert(T bean) {
        ContentValues values = new ContentValues();
        toContentValues(values, bean);
        return database.insert(getTableName(), null, values);
    }

    public void insertAll(List<T> beans) {
        database.beginTransaction();
        try {
            for (T bean : beans) {
                insert(bean);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public List<T> query(String selection, String[] selectionArgs, String orderBy) {
        List<T> list = new ArrayList<>();
        Cursor cursor = database.query(getTableName(), getColumns(), selection, selectionArgs, null, null, orderBy);
        try {
            while (cursor.moveToNext()) {
                list.add(fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public List<T> queryAll(String orderBy) {
        return query(null, null, orderBy);
    }

    public List<T> queryBy(String column, String value) {
        return query(column + "=?", new String[]{value}, null);
    }

    public List<T> queryList(String column, String value) {
        return queryBy(column, value);
    }

    public int updateColumn(String column, String value, String whereColumn, String whereValue) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        return database.update(getTableName(), values, whereColumn + "=?", new String[]{whereValue});
    }

    public int updateColumn(String column, Long value, String whereColumn, String whereValue) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        return database.update(getTableName(), values, whereColumn + "=?", new String[]{whereValue});
    }
}
