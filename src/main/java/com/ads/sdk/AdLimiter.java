package com.ads.sdk;

/**
 * Caps how often an offer slot is shown: three times a day per slot. Each allowed call counts.
 */
public final class AdLimiter {

    public static final int DAILY_LIMIT = 3;

    public static boolean canShow(int slot) {
        String dayKey = "ad_limit_day_" + slot;
        String countKey = "ad_limit_count_" + slot;
        if (!TimeFormats.isToday(Prefs.getString(dayKey))) {
            Prefs.putString(dayKey, TimeFormats.today());
            Prefs.putInt(countKey, 0);
        }
        int count = Prefs.getIntOrDefault(countKey, 0);
        if (count >= DAILY_LIMIT) {
            return false;
        }
        Prefs.putInt(countKey, count + 1);
        return true;
    }
}
