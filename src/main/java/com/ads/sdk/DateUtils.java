/*
 * Formats dates with SimpleDateFormat patterns in the Locale.CHINA locale and parses numeric
 * fields back to ints.
 */
package com.ads.sdk;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Fields are read by formatting then parsing, e.g. a March date formats month as "03", which
     * parses to 3.
     */
    public static int getYear(Date d) {
        String d2 = format2(d, "yyyy");
        return java.lang.Integer.parseInt(d2);
    }

    public static int getMonth(Date d) {
        String d2 = format2(d, "MM");
        return java.lang.Integer.parseInt(d2);
    }

    public static int getDayOfMonth(Date d) {
        String d2 = format2(d, "dd");
        return java.lang.Integer.parseInt(d2);
    }

    public static String format2(Date date, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /**
     * Today's date as yyyyMMdd, for keys kept per day.
     */
    public static String getDate() {
        return format2(new Date(), "yyyyMMdd");
    }
}
