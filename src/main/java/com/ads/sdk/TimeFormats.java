package com.ads.sdk;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Day strings in local time ("yyyy-MM-dd"). The app stores such a string to tell whether something
 * already happened today.
 */
public final class TimeFormats {

    public static final String DAY_PATTERN = "yyyy-MM-dd";

    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    public static String format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    public static String today() {
        return format(DAY_PATTERN);
    }

    public static String getTodayString() {
        return today();
    }

    /**
     * A launch is identified by its day, so a resume on a later day can tell that the day changed.
     */
    public static String generateLaunchId() {
        return today();
    }

    public static boolean isToday(String day) {
        return today().equals(day);
    }
}
