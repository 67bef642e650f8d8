package com.ads.sdk;

/**
 * A converter of the date-time copy that reads a partial date's chronology and field values, as
 * DateTimeFieldHandler does for another partial date.
 */
public interface PartialValuesProvider extends ShapeContent {

    CalendarBase getCalendar(Object object, CalendarBase chrono);

    int[] getPartialValues(PartialDateTime fieldSet, Object object, CalendarBase chrono);
}
