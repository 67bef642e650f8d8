package com.ads.sdk;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens used since the app came to the foreground (RecordStore): collect sums up the ones
 * that ended, as one play session, and starts counting again.
 */
public class RecordSession {

    public final long startTime;
    public final List<UsageRecord> finished = new ArrayList<>();

    public RecordSession(long startTime) {
        this.startTime = startTime;
    }

    public synchronized void add(UsageRecord record) {
        if (record.duration >= 0) {
            finished.add(record);
        }
    }

    /**
     * The screens that ended up to now (count, total and longest time, in ms), or null when none
     * did or the first of them ended more than maxAge ago, which leaves them to be dropped.
     */
    public synchronized Bundle collect(long now, long maxAge) {
        if (finished.isEmpty()) {
            return null;
        }
        long total = 0L;
        long longest = 0L;
        long oldest = now;
        for (UsageRecord record : finished) {
            total += record.duration;
            longest = Math.max(longest, record.duration);
            oldest = Math.min(oldest, record.timestamp);
        }
        int count = finished.size();
        finished.clear();
        if (now - oldest > maxAge) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("pages", count);
        bundle.putLong("duration", total);
        bundle.putLong("longest", longest);
        bundle.putLong("session_start", startTime);
        return bundle;
    }
}
