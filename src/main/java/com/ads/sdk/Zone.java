package com.ads.sdk;

import java.io.Serializable;

/**
 * The joda-like copy's field kinds (the library's DateTimeFieldType): each names its unit, its
 * range and the chronology's field that reads it ({@link #getField}).
 */
public final class Zone implements Serializable {

    public static final long serialVersionUID = -42615285973990L;

    public static final Zone ERA = new Zone("era", 1, DurationFieldType.ERAS, null);
    public static final Zone YEAR_OF_ERA = new Zone("yearOfEra", 2, DurationFieldType.YEARS, DurationFieldType.ERAS);
    public static final Zone CENTURY_OF_ERA = new Zone("centuryOfEra", 3, DurationFieldType.CENTURIES, DurationFieldType.ERAS);
    public static final Zone YEAR_OF_CENTURY = new Zone("yearOfCentury", 4, DurationFieldType.YEARS, DurationFieldType.CENTURIES);
    public static final Zone YEAR = new Zone("year", 5, DurationFieldType.YEARS, null);
    public static final Zone DAY_OF_YEAR = new Zone("dayOfYear", 6, DurationFieldType.DAYS, DurationFieldType.YEARS);
    public static final Zone MONTH_OF_YEAR = new Zone("monthOfYear", 7, DurationFieldType.MONTHS, DurationFieldType.YEARS);
    public static final Zone DAY_OF_MONTH = new Zone("dayOfMonth", 8, DurationFieldType.DAYS, DurationFieldType.MONTHS);
    public static final Zone WEEKYEAR_OF_CENTURY = new Zone("weekyearOfCentury", 9, DurationFieldType.WEEKYEARS, DurationFieldType.CENTURIES);
    public static final Zone WEEKYEAR = new Zone("weekyear", 10, DurationFieldType.WEEKYEARS, null);
    public static final Zone WEEK_OF_WEEKYEAR = new Zone("weekOfWeekyear", 11, DurationFieldType.WEEKS, DurationFieldType.WEEKYEARS);
    public static final Zone DAY_OF_WEEK = new Zone("dayOfWeek", 12, DurationFieldType.DAYS, DurationFieldType.WEEKS);
    public static final Zone HALFDAY_OF_DAY = new Zone("halfdayOfDay", 13, DurationFieldType.HALFDAYS, DurationFieldType.DAYS);
    public static final Zone HOUR_OF_HALFDAY = new Zone("hourOfHalfday", 14, DurationFieldType.HOURS, DurationFieldType.HALFDAYS);
    public static final Zone CLOCKHOUR_OF_HALFDAY = new Zone("clockhourOfHalfday", 15, DurationFieldType.HOURS, DurationFieldType.HALFDAYS);
    public static final Zone CLOCKHOUR_OF_DAY = new Zone("clockhourOfDay", 16, DurationFieldType.HOURS, DurationFieldType.DAYS);
    public static final Zone HOUR_OF_DAY = new Zone("hourOfDay", 17, DurationFieldType.HOURS, DurationFieldType.DAYS);
    public static final Zone MINUTE_OF_DAY = new Zone("minuteOfDay", 18, DurationFieldType.MINUTES, DurationFieldType.DAYS);
    public static final Zone MINUTE_OF_HOUR = new Zone("minuteOfHour", 19, DurationFieldType.MINUTES, DurationFieldType.HOURS);
    public static final Zone SECOND_OF_DAY = new Zone("secondOfDay", 20, DurationFieldType.SECONDS, DurationFieldType.DAYS);
    public static final Zone SECOND_OF_MINUTE = new Zone("secondOfMinute", 21, DurationFieldType.SECONDS, DurationFieldType.MINUTES);
    public static final Zone MILLIS_OF_DAY = new Zone("millisOfDay", 22, DurationFieldType.MILLIS, DurationFieldType.DAYS);
    public static final Zone MILLIS_OF_SECOND = new Zone("millisOfSecond", 23, DurationFieldType.MILLIS, DurationFieldType.SECONDS);

    public final String iName;
    public final int iOrdinal;
    public final DurationFieldType iUnitType;
    public final DurationFieldType iRangeType;

    public Zone(String name, int ordinal, DurationFieldType unitType, DurationFieldType rangeType) {
        iName = name;
        iOrdinal = ordinal;
        iUnitType = unitType;
        iRangeType = rangeType;
    }

    public static Zone era() { return ERA; }
    public static Zone yearOfEra() { return YEAR_OF_ERA; }
    public static Zone centuryOfEra() { return CENTURY_OF_ERA; }
    public static Zone yearOfCentury() { return YEAR_OF_CENTURY; }
    public static Zone year() { return YEAR; }
    public static Zone dayOfYear() { return DAY_OF_YEAR; }
    public static Zone monthOfYear() { return MONTH_OF_YEAR; }
    public static Zone dayOfMonth() { return DAY_OF_MONTH; }
    public static Zone weekyearOfCentury() { return WEEKYEAR_OF_CENTURY; }
    public static Zone weekyear() { return WEEKYEAR; }
    public static Zone weekOfWeekyear() { return WEEK_OF_WEEKYEAR; }
    public static Zone dayOfWeek() { return DAY_OF_WEEK; }
    public static Zone halfdayOfDay() { return HALFDAY_OF_DAY; }
    public static Zone hourOfHalfday() { return HOUR_OF_HALFDAY; }
    public static Zone clockhourOfHalfday() { return CLOCKHOUR_OF_HALFDAY; }
    public static Zone clockhourOfDay() { return CLOCKHOUR_OF_DAY; }
    public static Zone hourOfDay() { return HOUR_OF_DAY; }
    public static Zone minuteOfDay() { return MINUTE_OF_DAY; }
    public static Zone minuteOfHour() { return MINUTE_OF_HOUR; }
    public static Zone secondOfDay() { return SECOND_OF_DAY; }
    public static Zone secondOfMinute() { return SECOND_OF_MINUTE; }
    public static Zone millisOfDay() { return MILLIS_OF_DAY; }
    public static Zone millisOfSecond() { return MILLIS_OF_SECOND; }

    public String getName() {
        return iName;
    }

    public DurationFieldType getDurationType() {
        return iUnitType;
    }

    public DurationFieldType getRangeDurationType() {
        return iRangeType;
    }

    public DateTimeField getField(CalendarBase chronology) {
        chronology = Defaults.getChronology(chronology);
        switch (iOrdinal) {
            case 1: return chronology.era();
            case 2: return chronology.yearOfEra();
            case 3: return chronology.centuryOfEra();
            case 4: return chronology.yearOfCentury();
            case 5: return chronology.year();
            case 6: return chronology.dayOfYear();
            case 7: return chronology.monthOfYear();
            case 8: return chronology.dayOfMonth();
            case 9: return chronology.weekyearOfCentury();
            case 10: return chronology.weekyear();
            case 11: return chronology.weekOfWeekyear();
            case 12: return chronology.dayOfWeek();
            case 13: return chronology.halfdayOfDay();
            case 14: return chronology.hourOfHalfday();
            case 15: return chronology.clockhourOfHalfday();
            case 16: return chronology.clockhourOfDay();
            case 17: return chronology.hourOfDay();
            case 18: return chronology.minuteOfDay();
            case 19: return chronology.minuteOfHour();
            case 20: return chronology.secondOfDay();
            case 21: return chronology.secondOfMinute();
            case 22: return chronology.millisOfDay();
            default: return chronology.millisOfSecond();
        }
    }

    public boolean isSupported(CalendarBase chronology) {
        return getField(chronology).isSupported();
    }

    @Override
    public String toString() {
        return iName;
    }
}
