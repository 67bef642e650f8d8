/*
 * Records page views from activity lifecycle callbacks, keeping all state in static fields shared
 * by every tracker instance. On resume a LaunchEvent is created and queued, with the last paused
 * page as its referrer. On pause a clone of it, stamped with the pause time and the elapsed
 * duration, is queued and the current record is cleared. Created-activity hashes let a resume tell
 * a freshly created activity (launchType 0) from a returning one (1). A started-activity counter
 * resets the referrer chain once all started activities have stopped.
 */
package com.ads.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashSet;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Hashes of activities created but not yet resumed or destroyed; a resume removes the entry,
     * so only the first resume after creation sees it.
     */
    public static final HashSet<Integer> createdActivityHashes = new HashSet(8);
    public static LaunchEvent currentRecord;
    public static String previousPageName;
    public static long pageStartTime;
    public static LaunchEvent overrideRecord;
    public static Object resumedActivity;
    public static int startedCount;

    public ActivityTracker(TrackerOwner owner) {
    }

    /**
     * overrideRecord wins whenever it is set; otherwise currentRecord is returned, which is null
     * between a pause and the next resume.
     */
    public static LaunchEvent getActiveRecord() {
        LaunchEvent result = currentRecord;
        if (overrideRecord != null) {
            result = overrideRecord;
        } else if (result == null) {
            result = null;
        }
        return result;
    }

    /**
     * Joins str and str2 as "str:str2" only when str2 is non-empty, so "Main" with "tab" gives
     * "Main:tab". A duration of -1 marks a start event with no elapsed time, and a null referrer
     * becomes empty. The event is queued before callers set launchType on the returned object.
     */
    public static LaunchEvent createRecord(String str, String str2, long j, String str3) {
        if (!TextUtils.isEmpty(str2)) {
            str = str + ':' + str2;
        }
        LaunchEvent event = new LaunchEvent();
        event.pageName = str;
        event.setTimestamp(j);
        event.duration = -1;
        if (str3 == null) {
            str3 = "";
        }
        event.referrer = str3;
        EventManager.enqueueEvent(event);
        return event;
    }

    public static void setEnabled(boolean z) {
    }

    /**
     * Manual counterpart to onActivityResumed for a page given by name and a hash; launchType is 0
     * when that hash was in the created set, 1 otherwise.
     */
    public void beginRecord(String str, int i) {
        currentRecord = createRecord(str, "", System.currentTimeMillis(), previousPageName);
        currentRecord.launchType = !createdActivityHashes.remove(i) ? 1 : 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        createdActivityHashes.add(activity.hashCode());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        createdActivityHashes.remove(activity.hashCode());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // The referrer is the page paused last, so pausing A and then resuming B records A as B's
        // referrer.
        currentRecord = createRecord(activity.getClass().getName(), "", currentTimeMillis, previousPageName);
        currentRecord.launchType = !createdActivityHashes.remove(activity.hashCode()) ? 1 : 0;
        // Only top-level activities, not embedded child activities, become resumedActivity.
        if (!activity.isChild()) {
            activity.getWindow().getDecorView().hashCode();
            resumedActivity = activity;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (currentRecord != null) {
            previousPageName = currentRecord.pageName;
            pageStartTime = System.currentTimeMillis();
            LaunchEvent event = (LaunchEvent) currentRecord.clone();
            event.setTimestamp(pageStartTime);
            // Elapsed time is the pause time minus the record's startTime, e.g. 12,500 - 10,000 =
            // 2,500 ms; a zero or negative result becomes 1,000.
            long j = pageStartTime - currentRecord.startTime;
            if (j <= 0) {
                j = 1000;
            }
            event.duration = j;
            EventManager.enqueueEvent(event);
            currentRecord = null;
            if (activity != null && !activity.isChild()) {
                resumedActivity = null;
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Once every started activity is stopped, the referrer chain resets so the next page has
        // no predecessor.
        if (--startedCount <= 0) {
            previousPageName = null;
            pageStartTime = 0;
        }
    }
}
