package com.ads.sdk;

/**
 * A date of the Chinese lunar calendar: its year, month (a leap month repeats a number) and day.
 */
public class Transformation {
    public int lunarYear;
    public int lunarMonth;
    public int lunarDay;
    public boolean isLeap;
}
