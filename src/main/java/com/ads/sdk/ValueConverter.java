package com.ads.sdk;

/**
 * Reads a partial date (its chronology and field values) from another kind of object; the
 * {@link ConverterRegistry} picks one by the object's class.
 */
public interface ValueConverter extends ConverterRegistry.Converter {

    CalendarBase getChronology(Object object, CalendarBase chrono);

    int[] getPartialValues(PartialDateTime fieldSource, Object object, CalendarBase chrono, DateFormats.Format parser);
}
