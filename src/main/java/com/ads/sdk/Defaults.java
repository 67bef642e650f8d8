package com.ads.sdk;

/**
 * The joda-like copy's defaults: the current time and the ISO chronology of the default zone
 * where none is given.
 */
public final class Defaults {

    public Defaults() {
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static java.text.DateFormatSymbols getDateFormatSymbols(java.util.Locale locale) {
        return java.text.DateFormatSymbols.getInstance(locale);
    }

    public static long getInstantMillis(ReadableInstant instant) {
        return instant == null ? currentTimeMillis() : instant.getMillis();
    }

    public static CalendarBase getChronology(CalendarBase chrono) {
        return chrono == null ? ISOChronology.getInstance() : chrono;
    }
}
