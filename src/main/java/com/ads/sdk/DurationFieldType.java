package com.ads.sdk;

import java.io.Serializable;

/**
 * The joda-like copy's duration kinds (millis up to eras). Each names the chronology's duration
 * field it stands for, so {@link #getField} reads that field from any chronology.
 */
public final class DurationFieldType implements Serializable {

    public static final long serialVersionUID = 8765135187319L;

    public static final DurationFieldType ERAS = new DurationFieldType("eras", 1);
    public static final DurationFieldType CENTURIES = new DurationFieldType("centuries", 2);
    public static final DurationFieldType WEEKYEARS = new DurationFieldType("weekyears", 3);
    public static final DurationFieldType YEARS = new DurationFieldType("years", 4);
    public static final DurationFieldType MONTHS = new DurationFieldType("months", 5);
    public static final DurationFieldType WEEKS = new DurationFieldType("weeks", 6);
    public static final DurationFieldType DAYS = new DurationFieldType("days", 7);
    public static final DurationFieldType HALFDAYS = new DurationFieldType("halfdays", 8);
    public static final DurationFieldType HOURS = new DurationFieldType("hours", 9);
    public static final DurationFieldType MINUTES = new DurationFieldType("minutes", 10);
    public static final DurationFieldType SECONDS = new DurationFieldType("seconds", 11);
    public static final DurationFieldType MILLIS = new DurationFieldType("millis", 12);

    public final String iName;
    public final int iOrdinal;

    public DurationFieldType(String name, int ordinal) {
        iName = name;
        iOrdinal = ordinal;
    }

    public static DurationFieldType millis() { return MILLIS; }
    public static DurationFieldType seconds() { return SECONDS; }
    public static DurationFieldType minutes() { return MINUTES; }
    public static DurationFieldType hours() { return HOURS; }
    public static DurationFieldType halfdays() { return HALFDAYS; }
    public static DurationFieldType days() { return DAYS; }
    public static DurationFieldType weeks() { return WEEKS; }
    public static DurationFieldType weekyears() { return WEEKYEARS; }
    public static DurationFieldType months() { return MONTHS; }
    public static DurationFieldType years() { return YEARS; }
    public static DurationFieldType centuries() { return CENTURIES; }
    public static DurationFieldType eras() { return ERAS; }

    public String getName() {
        return iName;
    }

    public DurationField getField(CalendarBase chronology) {
        chronology = Defaults.getChronology(chronology);
        switch (iOrdinal) {
            case 1: return chronology.eras();
            case 2: return chronology.centuries();
            case 3: return chronology.weekyears();
            case 4: return chronology.years();
            case 5: return chronology.months();
            case 6: return chronology.weeks();
            case 7: return chronology.days();
            case 8: return chronology.halfdays();
            case 9: return chronology.hours();
            case 10: return chronology.minutes();
            case 11: return chronology.seconds();
            default: return chronology.millis();
        }
    }

    public boolean isSupported(CalendarBase chronology) {
        return getField(chronology).isSupported();
    }

    private Object readResolve() {
        return getField(ISOChronology.getInstanceUTC()).getType();
    }

    @Override
    public String toString() {
        return iName;
    }
}
