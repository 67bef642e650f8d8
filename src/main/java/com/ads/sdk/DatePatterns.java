package com.ads.sdk;

/**
 * Formats for the joda-like copy's partials by pattern (SimpleDateFormat letters).
 */
public final class DatePatterns {

    public DatePatterns() {
    }

    public static DateFormats.Format forPattern(String pattern) {
        if (pattern == null || pattern.length() == 0) {
            throw new IllegalArgumentException("Invalid pattern specification");
        }
        return new DateFormats.Format(pattern);
    }
}
