package com.ads.sdk;

/**
 * Converts a partial date-time field into int values for the given calendar.
 */
public interface CalendarConverter extends ShapeContent {
  int[] toIntArrayWithOptions(PartialDateTime dateTime, Object field, CalendarBase calendar, ConversionOptions conversionOptions);

  CalendarBase getDefaultValue(Object field, CalendarBase calendar);
}
