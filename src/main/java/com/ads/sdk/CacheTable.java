package com.ads.sdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * The big files the last scan found (tb_bf_cache), replayed when the screen opens again.
 */
public class CacheTable extends BigFileTable {

    public CacheTable(Context context, SQLiteDatabase database) {
        super(context, database);
    }

    @Override
    public String getTableName() {
        return "tb_bf_cache";
    }
}
