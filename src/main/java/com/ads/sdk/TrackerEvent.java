package com.ads.sdk;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An event of the tracker (EventManager). Its JSON carries its kind ("k_cls", the table name), so
 * fromString gives back the same event; the store keeps that JSON in a row of its kind's table.
 */
public abstract class TrackerEvent extends DbEntity {

    public long timestamp = createTime;

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        this.createTime = timestamp;
    }

    /**
     * The event's own fields, as sent.
     */
    public abstract void putFields(JSONObject json) throws JSONException;

    public abstract void readFields(JSONObject json);

    public static TrackerEvent fromString(String json) {
        return (TrackerEvent) DbEntity.fromJson(json);
    }

    public JSONObject getPayload() {
        return toJson();
    }

    @Override
    public String[] columns() {
        return new String[]{"_id", "integer primary key autoincrement", "session_id", "varchar", "ts", "integer", "data", "text"};
    }

    @Override
    public void fillValues(@NonNull ContentValues values) {
        values.put("session_id", sessionId);
        values.put("ts", timestamp);
        values.put("data", toJson().toString());
    }

    @NonNull
    @Override
    public DbEntity fromCursor(@NonNull Cursor cursor) {
        DbEntity entity = DbEntity.fromJson(cursor.getString(cursor.getColumnIndex("data")));
        if (entity == null) {
            entity = copy();
        }
        entity.id = cursor.getLong(cursor.getColumnIndex("_id"));
        return entity;
    }

    @Override
    public JSONObject buildJson() throws JSONException {
        JSONObject json = new JSONObject();
        readJson(json);
        return json;
    }

    @Override
    public void readJson(@NonNull JSONObject json) throws JSONException {
        json.put("k_cls", tableName());
        json.put("local_time_ms", timestamp);
        json.put("datetime", formatTime(timestamp));
        if (sessionId != null) {
            json.put("session_id", sessionId);
        }
        putFields(json);
    }

    @Override
    public DbEntity parseJson(@NonNull JSONObject json) {
        setTimestamp(json.optLong("local_time_ms", timestamp));
        sessionId = json.optString("session_id", null);
        readFields(json);
        return this;
    }
}
