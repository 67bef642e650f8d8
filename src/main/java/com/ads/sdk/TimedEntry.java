/*
 * Plain value holder pairing a key and a value with a timestamp and a count; the constructor sets
 * all four, and the fields stay public.
 */
package com.ads.sdk;

public class TimedEntry {
    public String key;
    public long timestamp;
    public String value;
    public int count;

    public TimedEntry(String key, long timestamp, String value, int count) {
        this.key = key;
        this.timestamp = timestamp;
        this.value = value;
        this.count = count;
    }

    public String getValue() {
        return value;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getKey() {
        return key;
    }

    public int getCount() {
        return count;
    }
}
