package com.ads.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * The big files the user chose to ignore (tb_bf_ignore_list): the scanner skips them and the
 * ignore list shows them.
 */
public class BigFileTable extends BaseDao<FileItem2> {
    public static final String[] COLUMNS = {"_id", "bf_path", "bf_name", "bf_type", "bf_size", "bf_from"};

    public BigFileTable(Context context, SQLiteDatabase database) {
        super(context, database);
    }

    @Override
    public String getTableName() {
        return "tb_bf_ignore_list";
    }

    @Override
    public String[] getColumns() {
        return COLUMNS;
    }

    @Override
    public FileItem2 fromCursor(Cursor cursor) {
        return new FileItem2(cursor);
    }

    @Override
    public void toContentValues(ContentValues values, FileItem2 item) {
        values.put("bf_path", item.getPath());
        values.put("bf_name", item.getFileName());
        values.put("bf_type", item.getTitle());
        values.put("bf_size", item.getLastModified());
    }

    public List<FileItem2> getAll() {
        return queryAll("_id");
    }

    public void add(FileItem2 item) {
        ContentValues values = new ContentValues();
        toContentValues(values, item);
        database.insertWithOnConflict(getTableName(), null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void remove(FileItem2 item) {
        database.delete(getTableName(), "bf_path=?", new String[]{item.getPath()});
    }

    public void clear() {
        database.delete(getTableName(), null, null);
    }
}
