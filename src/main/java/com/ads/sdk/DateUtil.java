/*
 * Turns a millisecond timestamp into a yyyy-MM-dd date string and returns an empty string if
 * formatting throws.
 */
package com.ads.sdk;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
    public static String formatDate(final long dateInMili) {
        try {
            // A new formatter per call, because SimpleDateFormat instances are not thread-safe to
            // share.
            SimpleDateFormat cal = new SimpleDateFormat("yyyy-MM-dd");
            return cal.format(new Date(dateInMili));
        } catch (Exception e) {
            final String tag = "DateUtil";
            DebugLog.debug(tag, "getStringDateByLongTime: " + e.getMessage());
            return "";
        }
    }
}
