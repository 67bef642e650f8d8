package com.ads.sdk;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A stored batch (EventStore): its JSON, where it goes (url, a report path or key), and the status
 * of its last failed send with the number of failures.
 */
public class EventRecord extends DbEntity {

    public String url;
    public String data;
    public int status;
    public int retryCount;

    @NonNull
    @Override
    public String tableName() {
        return "pack";
    }

    @Override
    public String[] columns() {
        return new String[]{"_id", "integer primary key autoincrement", "url", "text", "data", "text",
                "status", "integer", "retry", "integer", "created", "integer"};
    }

    @Override
    public void fillValues(@NonNull ContentValues values) {
        values.put("url", url);
        values.put("data", data);
        values.put("status", status);
        values.put("retry", retryCount);
        values.put("created", createTime);
    }

    @NonNull
    @Override
    public DbEntity fromCursor(@NonNull Cursor cursor) {
        EventRecord record = new EventRecord();
        record.id = cursor.getLong(cursor.getColumnIndex("_id"));
        record.url = cursor.getString(cursor.getColumnIndex("url"));
        record.data = cursor.getString(cursor.getColumnIndex("data"));
        record.status = cursor.getInt(cursor.getColumnIndex("status"));
        record.retryCount = cursor.getInt(cursor.getColumnIndex("retry"));
        record.createTime = cursor.getLong(cursor.getColumnIndex("created"));
        return record;
    }

    @Override
    public JSONObject buildJson() throws JSONException {
        return data == null ? new JSONObject() : new JSONObject(data);
    }

    @Override
    public void readJson(@NonNull JSONObject json) throws JSONException {
        json.put("url", url);
        json.put("data", data);
        json.put("status", status);
        json.put("retry", retryCount);
    }

    @Override
    public DbEntity parseJson(@NonNull JSONObject json) {
        url = json.optString("url", null);
        data = json.optString("data", null);
        status = json.optInt("status");
        retryCount = json.optInt("retry");
        return this;
    }
}
