/*
 * Converts a java.util.Calendar to epoch milliseconds and chooses a chronology for it.
 * resolveChronology returns a given non-null chronology unchanged. Otherwise it maps the
 * calendar's time zone to a ConfigItem, falling back to the default when that mapping throws
 * IllegalArgumentException, and passes the result to getChronology.
 */
package com.ads.sdk;

import java.util.Calendar;
import java.util.GregorianCalendar;

public final class CalendarConverter extends BaseFieldHandler implements TimeConverter, ChronologyConverter {
    public static final CalendarConverter INSTANCE = new CalendarConverter();

    @Override
    public Class<?> getSupportedType() {
        return Calendar.class;
    }

    @Override
    public long toMillis(Object obj, CalendarBase chronology) {
        return ((Calendar) obj).getTime().getTime();
    }

    @Override
    public CalendarBase resolveChronology(Object obj, CalendarBase chronology) {
        if (chronology != null) {
            return chronology;
        }
        Calendar calendar = (Calendar) obj;
        ConfigItem configItem;
        try {
            configItem = ConfigItem.forTimeZone(calendar.getTimeZone());
        } catch (IllegalArgumentException e) {
            configItem = ConfigItem.getDefault();
        }
        chronology = getChronology(calendar, configItem);
        return chronology;
    }


    /**
     * The class-name check runs before the GregorianCalendar test so a calendar class ending in
     * ".BuddhistCalendar" is caught first even if it subclasses GregorianCalendar. A Gregorian
     * change at Long.MIN_VALUE selects pure Gregorian, Long.MAX_VALUE pure Julian, and any other
     * instant a combined chronology switching at that instant. Non-Gregorian calendars fall back
     * to ISO.
     */
    public CalendarBase getChronology(Object obj, ConfigItem configItem) {
        if (obj.getClass().getName().endsWith(".BuddhistCalendar")) {
            return BuddhistChronologyProvider.getInstance(configItem);
        }
        if (obj instanceof GregorianCalendar) {
            long time = ((GregorianCalendar) obj).getGregorianChange().getTime();
            if (time == Long.MIN_VALUE) {
                return GregorianChronologyProvider.getInstance(configItem);
            }
            if (time == Long.MAX_VALUE) {
                return JulianChronologyProvider.getInstance(configItem);
            }
            return GJChronologyProvider.getInstance(configItem, time, 4);
        }
        return ISOChronologyProvider.getInstance(configItem);
    }

    /**
     * Contract for converting a value into an int array of partial date fields and for supplying
     * its default chronology.
     */
    public interface PartialConverter extends ShapeContent {
      int[] toIntArrayWithOptions(PartialDateTime dateTime, Object field, CalendarBase calendar, DateFormats.Format conversionOptions);

      CalendarBase getDefaultValue(Object field, CalendarBase calendar);
    }
}
