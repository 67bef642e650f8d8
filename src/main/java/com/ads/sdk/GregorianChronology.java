/*
 * Provides Gregorian calendar instances, cached by zone and by the minimum number of days in the
 * first week (1 to 7). It also supplies the leap-year rule and the year-start arithmetic the base
 * class needs. getInstance builds a UTC instance first and wraps it with ZoneWrapper for any other
 * zone, storing each result in a seven-slot array per zone so that repeated calls return the same
 * object. Deserialization, withUTC and withZone all go back through this cache.
 */
package com.ads.sdk;

import java.util.concurrent.ConcurrentHashMap;

public final class GregorianChronology extends MonthCalendarChronology {
    public static final ConcurrentHashMap<ConfigItem, GregorianChronology[]> cache = new ConcurrentHashMap();
    /**
     * Declared after cache because static fields initialise in order, and getInstanceForZone needs
     * the map to exist already.
     */
    public static final GregorianChronology defaultInstance = getInstanceForZone(ConfigItem.UTC);
    public static final long serialVersionUID = -861407383323710522L;

    public GregorianChronology(CalendarBase chronology, Object param, int minDaysInFirstWeek) {
        super(chronology, param, minDaysInFirstWeek);
    }

    public static GregorianChronology getInstance(ConfigItem zone, int minDaysInFirstWeek) {
        GregorianChronology proto;
        GregorianChronology chrono;
        if (zone == null) {
            zone = ConfigItem.getDefault();
        }
        // putIfAbsent keeps one array per zone when two threads race. The loser adopts the array
        // that won.
        GregorianChronology[] chronos = cache.get(zone);
        if (chronos == null) {
            GregorianChronology[] newChronos = new GregorianChronology[7];
            chronos = cache.putIfAbsent(zone, newChronos);
            if (chronos == null) {
                chronos = newChronos;
            }
        }
        try {
            // Only minDaysInFirstWeek values from 1 to 7 index the array. Any other value, such as
            // 0 or 8, is reported as an IllegalArgumentException.
            chrono = chronos[minDaysInFirstWeek - 1];
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new IllegalArgumentException("Invalid min days in first week: " + minDaysInFirstWeek);
        }
        if (chrono == null) {
            // Double-checked under the per-zone array's lock, so each slot is filled exactly once.
            synchronized (chronos) {
                chrono = chronos[minDaysInFirstWeek - 1];
                if (chrono == null) {
                    if (zone == ConfigItem.UTC) {
                        proto = new GregorianChronology(null, null, minDaysInFirstWeek);
                        chrono = proto;
                    } else {
                        // A zoned instance wraps the cached UTC instance with the same minimum
                        // days, creating that UTC instance first if needed.
                        proto = getInstance(ConfigItem.UTC, minDaysInFirstWeek);
                        chrono = new GregorianChronology(ZoneWrapper.wrap(proto, zone), null, minDaysInFirstWeek);
                    }
                    chronos[minDaysInFirstWeek - 1] = chrono;
                }
            }
        }
        return chrono;
    }

    public static GregorianChronology getInstanceForZone(ConfigItem zone) {
        return getInstance(zone, 4);
    }

    public static GregorianChronology getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * On deserialization the instance is replaced by the cached one for the same zone and minimum
     * days. A stored value of 0 falls back to 4.
     */
    private Object readResolve() {
        CalendarBase base = getBase();
        int minDays = getMinimumDaysInFirstWeek();
        if (minDays == 0) {
            minDays = 4;
        }
        return base == null ? getInstance(ConfigItem.UTC, minDays) : getInstance(base.getZone(), minDays);
    }

    @Override
    public boolean isLeapYear(int year) {
        // (year & 3) == 0 tests divisibility by 4, for negative years too. For example, 1900 is
        // not a leap year and 2000 is.
        return (year & 3) == 0 && (year % 100 != 0 || year % 400 == 0);
    }

    @Override
    public CalendarBase withUTC() {
        return defaultInstance;
    }

    @Override
    public CalendarBase withZone(ConfigItem zone) {
        if (zone == null) {
            zone = ConfigItem.getDefault();
        }
        if (zone == getZone()) {
            return this;
        }
        return getInstanceForZone(zone);
    }

    @Override
    public void assemble(AssembledCalendar.Fields fields) {
        if (getBase() == null) {
            super.assemble(fields);
        }
    }

    @Override
    public long getYearMillis(int year) {
        // Counts the days from 1970 to the start of the given year and converts them to
        // milliseconds. For 1970: 492 - 19 + 4 = 477 leap days, and 1970 × 365 + 477 - 719527 = 0.
        // For 2000: 500 - 20 + 5 - 1 (2000 itself is a leap year) = 484, giving 10957 days.
        int leapYears = year / 100;
        int millisInMonths;
        if (year < 0) {
            millisInMonths = ((year + 3) >> 2) - leapYears;
            millisInMonths = (millisInMonths + ((leapYears + 3) >> 2)) - 1;
        } else {
            millisInMonths = (year >> 2) - leapYears;
            millisInMonths += leapYears >> 2;
            if (isLeapYear(year)) {
                millisInMonths--;
            }
        }
        return (86400000 * ((((((long) year) * 365) + ((long) millisInMonths)) - 719527)));
    }

    @Override
    public long getAverageMillisPerYear() {
        // 365.2425 days of 86,400,000 ms. The next two methods return half of that and one twelfth
        // of it.
        return 31556952000L;
    }

    @Override
    public long getAverageMillisPerYearDividedByTwo() {
        return 15778476000L;
    }

    @Override
    public long getAverageMillisPerMonth() {
        return 2629746000L;
    }

    @Override
    public int getMinYear() {
        return -292275054;
    }

    @Override
    public int getMaxYear() {
        return 292278993;
    }

    @Override
    public long getMaxMillis() {
        return 31083597720000L;
    }
}
