/*
 * Process-wide clock that adds a stored offset to system time; the offset is loaded from
 * preferences at construction, defaulting to 0, and saved again on every setTimeDiff.
 */
package com.ads.sdk;

public class Clock {
    public static Clock instance = new Clock();
    public long timeDiff;
    public PreferenceStore prefs;

    public static Clock getInstance() {
        return instance;
    }

    public Clock() {
        prefs = PreferenceStore.getInstance("dpsdk_time_diff");
        timeDiff = prefs.getLong("time_diff", 0L);
    }

    public void setTimeDiff(long timeDiff) {
        this.timeDiff = timeDiff;
        prefs.putLong2("time_diff", timeDiff);
    }

    public long getCurrentTime() {
        // Example: an offset of 5000 gives a time five seconds ahead of the device clock.
        return System.currentTimeMillis() + getTimeDiff();
    }

    public long getTimeDiff() {
        return timeDiff;
    }
}
