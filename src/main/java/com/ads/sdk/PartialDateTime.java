package com.ads.sdk;

/**
 * A date or time held as field values (a year, a month, a day) in a chronology, without an
 * instant.
 */
public interface PartialDateTime extends Comparable<PartialDateTime> {

    int size();

    Zone getFieldType(int index);

    CalendarField getFieldByIndex(int index);

    int getValue(int index);

    CalendarBase getChronology();

    int get(Zone fieldType);

    boolean isSupported(Zone fieldType);
}
