package com.ads.sdk;

import java.util.Locale;

/**
 * Money and day counts as the screens show them.
 */
public final class FormatUtil {

    /**
     * Money is kept in hundredths of a yuan: 150 shows as "1.50".
     */
    public static String formatMoney(int money) {
        return String.format(Locale.US, "%.2f", money / 100f);
    }

    /**
     * The day count since a moment, that day counting as the first: a time from today gives 1.
     */
    public static int toDate(long time) {
        return (int) ((System.currentTimeMillis() - time) / 86400000L) + 1;
    }
}
