/*
 * Holds a start time and an end time, both 0 until set.
 */
package com.ads.sdk;

public class TimeRecord {
    public long startTime;
    public long endTime;
}
