/*
 * Maps BoostAlarmEntity objects to rows of the tb_boost_alarm table by supplying the hooks BaseDao
 * calls: the table name, the column list, building an entity from a Cursor row, and converting an
 * entity to ContentValues.
 */
package com.ads.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class BoostAlarmDao extends BaseDao<BoostAlarmEntity> {

    public static final String[] COLUMNS = {
            "_id",
            "boost_alarm_time",
            "boost_alarm_status"
    };

    public BoostAlarmDao(Context context, SQLiteDatabase dbHelper) {
        super(context, dbHelper);
    }

    @Override
    public String getTableName() {
        return "tb_boost_alarm";
    }

    @Override
    public String[] getColumns() {
        return COLUMNS;
    }

    @Override
    public BoostAlarmEntity fromCursor(Cursor cursor) {
        return new BoostAlarmEntity(cursor);
    }

    @Override
    public void toContentValues(ContentValues values, BoostAlarmEntity entity) {
        // Only time and status are written; _id is never put here.
        values.put("boost_alarm_time", entity.getTime());
        values.put("boost_alarm_status", entity.getStatus());
    }
}
