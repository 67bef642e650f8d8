package com.ads.sdk;

import android.database.Cursor;

/**
 * One row of tb_boost_alarm (BoostAlarmDao): when a boost alarm went off and its status.
 */
public class BoostAlarmEntity {
    public long time;
    public int status;

    public BoostAlarmEntity(long time, int status) {
        this.time = time;
        this.status = status;
    }

    public BoostAlarmEntity(Cursor cursor) {
        time = cursor.getLong(cursor.getColumnIndex("boost_alarm_time"));
        status = cursor.getInt(cursor.getColumnIndex("boost_alarm_status"));
    }

    public long getTime() {
        return time;
    }

    public int getStatus() {
        return status;
    }
}
