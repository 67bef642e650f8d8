package com.ads.sdk;

import android.content.Context;

/**
 * Counts the days signed in a row: a sign-in on the day after the last one adds a day, a later
 * one starts again at 1, a second one on the same day changes nothing.
 */
public final class SignCounter {

    public static final SignCounter counter = new SignCounter();

    public void increment() {
        String last = Prefs.getString("sign_last_day");
        if (TimeFormats.today().equals(last)) {
            return;
        }
        java.util.Calendar yesterday = java.util.Calendar.getInstance();
        yesterday.add(java.util.Calendar.DAY_OF_YEAR, -1);
        String yesterdayText = new java.text.SimpleDateFormat(TimeFormats.DAY_PATTERN, java.util.Locale.getDefault()).format(yesterday.getTime());
        int days = yesterdayText.equals(last) ? Prefs.getIntOrDefault("sign_days", 0) + 1 : 1;
        Prefs.putInt("sign_days", days);
        Prefs.putString("sign_last_day", TimeFormats.today());
    }

    public int getSignDays(Context context) {
        return Prefs.getIntOrDefault("sign_days", 0);
    }
}
