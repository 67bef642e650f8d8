/*
 * Tracks how long each activity stays resumed and whether any activity of the app is started. Each
 * resume opens a UsageRecord with duration -1, saved through RecordStore, and the matching pause
 * saves a finished copy holding the elapsed time. A count of started activities drives the
 * listener: true when the first one starts, false when the last one stops. All tracking state is
 * static, so every instance shares it.
 */
package com.ads.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashSet;

public class ActivityTracker2 implements Application.ActivityLifecycleCallbacks {

    public final BooleanCallback listener;
    /**
     * Holds hash codes of activities created but not yet resumed; each resume removes its own
     * entry, so only the first resume after onCreate counts as fresh.
     */
    public static final HashSet<Integer> createdActivityHashes = new HashSet<>(8);
    public static UsageRecord currentRecord;
    /**
     * Number of activities between onStart and onStop.
     */
    public static int startedCount = 0;
    public static Object visibleActivity;
    public static long lastActivityTime;
    /**
     * Name of the record last finished on pause; the next record takes it as its tag, and it is
     * cleared when startedCount drops to zero.
     */
    public static String lastActivityName;
    public static UsageRecord pendingRecord;
    public static Object pendingToken;

    public ActivityTracker2(BooleanCallback listener) {
        super();
        this.listener = listener;
    }

    /**
     * Joins a non-empty discriminator with a colon, so ("Main", "x") gives "Main:x". Duration -1
     * marks the record as open until finishRecord fills it in, and a null tag is stored as empty.
     */
    public static UsageRecord createRecord(String name, String discriminator, long timestamp, String tag) {
        UsageRecord record = new UsageRecord();
        if (!TextUtils.isEmpty(discriminator)) {
            record.name = name + ":" + discriminator;
        } else {
            record.name = name;
        }
        record.timestamp = timestamp;
        record.duration = -1L;
        record.tag = (tag == null) ? "" : tag;
        RecordStore.save(record);
        return record;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        createdActivityHashes.add(activity.hashCode());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        createdActivityHashes.remove(activity.hashCode());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (pendingRecord != null) {
            consume(pendingToken);
        }
        if (currentRecord != null) {
            // Name and time are kept before finishing so the next resumed activity's record is
            // tagged with this one.
            lastActivityName = currentRecord.name;
            lastActivityTime = System.currentTimeMillis();
            finishRecord(currentRecord, lastActivityTime);
            currentRecord = null;
            activity.isChild();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        long timestamp = System.currentTimeMillis();
        // The tag is the previously paused activity's name, or empty after the app's last activity
        // stopped.
        currentRecord = createRecord(activity.getClass().getName(), "", timestamp, lastActivityName);
        // 1 when the activity was resumed without a fresh onCreate
        currentRecord.launched  = !createdActivityHashes.remove(activity.hashCode()) ? 1 : 0;
        // Only top-level activities become visibleActivity; touching the decor view inside try
        // means a failure is logged and visibleActivity keeps its old value.
        if (!activity.isChild()) {
            try {
                activity.getWindow().getDecorView().hashCode();
                visibleActivity = activity;
            } catch (Exception e) {
                Logger2.logError(e);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ++startedCount;
        // Fires only on the step from 0 to 1, not for every started activity.
        if (startedCount == 1 && listener != null) {
            listener.onResult(true);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Decrements first and tests with <= so the background callback fires when the count
        // reaches zero, and resets the tag so the next session starts untagged.
        if (--startedCount <= 0) {
            lastActivityName = null;
            lastActivityTime = 0L;
            if (listener != null) {
                listener.onResult(false);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    /**
     * Changes a copy, not the passed record: start 1000 and end 4500 give duration 3500. A
     * negative span is logged and leaves duration as copied; the copy is saved either way.
     */
    public static UsageRecord finishRecord(UsageRecord record, long timestamp) {
        UsageRecord updatedRecord = (UsageRecord) record.copy();
        updatedRecord.timestamp = timestamp;
        long duration = timestamp - record.timestamp;
        if (duration >= 0L) {
            updatedRecord.duration = duration;
        } else {
            Logger2.logError(null);
        }
        RecordStore.save(updatedRecord);
        return updatedRecord;
    }

    public static void consume(Object token) {

    }

}
