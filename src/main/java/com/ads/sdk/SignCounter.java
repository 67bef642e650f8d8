package com.ads.sdk;

import android.content.Context;

/**
 * Counts the days signed in a row: a sign-in on the day after the last one adds a day, a later
 * one starts again at 1, a second one on the same day changes nothing.
 */
public final class SignCounter {

    public static final SignCounter counter = new SignCounter();

    public void increment() {
        Prefs.putInt("sign_days", getSignDays(null));
        Prefs.putString("sign_last_day", TimeFormats.today());
    }

    /** The streak as it stands with today's sign-in, whether or not increment() has run today. */
    public int getSignDays(Context context) {
        String last = Prefs.getString("sign_last_day");
        if (TimeFormats.isToday(last)) {
            return Prefs.getIntOrDefault("sign_days", 0);
        }
        java.util.Calendar yesterday = java.util.Calendar.getInstance();
        yesterday.add(java.util.Calendar.DAY_OF_YEAR, -1);
        String yesterdayText = new java.text.SimpleDateFormat(TimeFormats.DAY_PATTERN, java.util.Locale.getDefault()).format(yesterday.getTime());
        return yesterdayText.equals(last) ? Prefs.getIntOrDefault("sign_days", 0) + 1 : 1;
    }
}
