package com.ads.sdk;

/**
 * What the calendar shows under a day: its lunar date, solar term and festivals.
 */
public class DateInfo {
    /** The lunar date. */
    public Transformation transformation;
    /** The Gregorian date. */
    public ResponseData secondary;
    /** The solar term of the day, or null. */
    public String url;
    /** The Gregorian festival, or null. */
    public String path;
    /** The lunar festival, or null. */
    public String name;
}
