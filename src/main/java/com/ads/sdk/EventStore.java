package com.ads.sdk;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The batches waiting to be sent, in a SQLite table (EventRecord): a batch stays until a send of
 * it succeeds, and a failed one keeps its status and failure count for the next try.
 */
public class EventStore extends SQLiteOpenHelper {

    public static final EventRecord PROTOTYPE = new EventRecord();

    public EventStore(Context context, String name) {
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(PROTOTYPE.getCreateTableSql());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized boolean store(JSONObject json, SyncPayload payload, String key) {
        try {
            if (payload != null) {
                payload.applyTo(json);
            }
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        EventRecord record = new EventRecord();
        record.url = key;
        record.data = json.toString();
        return getWritableDatabase().insert(PROTOTYPE.tableName(), null, record.toContentValues(null)) >= 0;
    }

    public synchronized ArrayList<EventRecord> loadAll() {
        ArrayList<EventRecord> records = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(PROTOTYPE.tableName(), null, null, null, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                records.add((EventRecord) PROTOTYPE.fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return records;
    }

    /**
     * Deletes the batches that were sent and keeps the status of the ones that failed.
     */
    public synchronized void update(ArrayList<EventRecord> success, ArrayList<EventRecord> fail) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (EventRecord record : success) {
                db.delete(PROTOTYPE.tableName(), "_id = ?", new String[]{String.valueOf(record.id)});
            }
            for (EventRecord record : fail) {
                record.retryCount++;
                db.update(PROTOTYPE.tableName(), record.toContentValues(null), "_id = ?", new String[]{String.valueOf(record.id)});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
