package com.ads.sdk;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Times as the video screens show them.
 */
public final class TimeUtil {

    public static final SimpleDateFormat DATE_FORMAT = TimeFormats.DATE_FORMAT;

    /**
     * A duration in milliseconds as minutes and seconds, e.g. "03:07", with the hours in front
     * from one hour on ("1:02:03").
     */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
