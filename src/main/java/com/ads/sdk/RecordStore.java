package com.ads.sdk;

import android.content.Context;

/**
 * Where the screen records of ActivityTracker2 go: the play session of the current foreground
 * time, which a new one replaces when the app comes back to the foreground.
 */
public final class RecordStore {

    public static volatile RecordStore instance;
    public static volatile RecordSession current;

    public final Context context;

    public RecordStore(Context context) {
        this.context = context;
    }

    public static RecordStore getInstance() {
        if (instance == null) {
            synchronized (RecordStore.class) {
                if (instance == null) {
                    instance = new RecordStore(ContextHolder.getAppContext());
                }
            }
        }
        return instance;
    }

    public static void startSession(long time) {
        current = new RecordSession(time);
    }

    public static RecordSession getCurrent() {
        return current;
    }

    public static void save(UsageRecord record) {
        RecordSession session = current;
        if (session == null) {
            startSession(record.timestamp);
            session = current;
        }
        session.add(record);
    }
}
