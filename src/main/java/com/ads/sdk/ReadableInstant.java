package com.ads.sdk;

/**
 * An instant in time (millis from 1970-01-01T00:00Z) read in a chronology.
 */
public interface ReadableInstant extends Comparable<ReadableInstant> {

    long getMillis();

    CalendarBase getChronology();

    boolean isBefore(ReadableInstant instant);

    Instant toInstant();
}
