package com.ads.sdk;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The use of one screen (ActivityTracker2): its name, when it was shown (or left), how long
 * (-1 while shown), the screen before it (tag), and 1 when it was shown again rather than created.
 */
public class UsageRecord extends DbEntity {

    public String name;
    public long timestamp;
    public long duration;
    public String tag;
    public int launched;

    @NonNull
    @Override
    public String tableName() {
        return "usage";
    }

    @Override
    public String[] columns() {
        return new String[]{"_id", "integer primary key autoincrement", "name", "text", "ts", "integer",
                "duration", "integer", "tag", "text", "launched", "integer"};
    }

    @Override
    public void fillValues(@NonNull ContentValues values) {
        values.put("name", name);
        values.put("ts", timestamp);
        values.put("duration", duration);
        values.put("tag", tag);
        values.put("launched", launched);
    }

    @NonNull
    @Override
    public DbEntity fromCursor(@NonNull Cursor cursor) {
        UsageRecord record = new UsageRecord();
        record.id = cursor.getLong(cursor.getColumnIndex("_id"));
        record.name = cursor.getString(cursor.getColumnIndex("name"));
        record.timestamp = cursor.getLong(cursor.getColumnIndex("ts"));
        record.duration = cursor.getLong(cursor.getColumnIndex("duration"));
        record.tag = cursor.getString(cursor.getColumnIndex("tag"));
        record.launched = cursor.getInt(cursor.getColumnIndex("launched"));
        return record;
    }

    @Override
    public JSONObject buildJson() throws JSONException {
        JSONObject json = new JSONObject();
        readJson(json);
        return json;
    }

    @Override
    public void readJson(@NonNull JSONObject json) throws JSONException {
        json.put("name", name);
        json.put("ts", timestamp);
        json.put("duration", duration);
        json.put("tag", tag);
        json.put("launched", launched);
    }

    @Override
    public DbEntity parseJson(@NonNull JSONObject json) {
        name = json.optString("name", null);
        timestamp = json.optLong("ts");
        duration = json.optLong("duration", -1L);
        tag = json.optString("tag", null);
        launched = json.optInt("launched");
        return this;
    }
}
