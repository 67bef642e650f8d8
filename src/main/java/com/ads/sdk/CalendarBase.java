/*
 * Declares the contract for a calendar system: turning date parts into instants, handing out
 * duration and date-time fields per unit, switching zones, and mapping partial dates to and from
 * int arrays and timestamps. Every method is abstract and the class declares no fields, so
 * subclasses supply all behaviour.
 */
package com.ads.sdk;

/**
 * Abstract calendar source: converts date parts to timestamps and exposes per-date values as
 * DurationField or DateTimeField.
 */
public abstract class CalendarBase {
    /**
     * The instant of a date and a time of day given in millis; the full variant below takes the
     * time of day in parts.
     */
    public abstract long getDateTimeMillis(int year, int month, int day, int hour);

    /**
     * Same as the four-argument form, but with the time of day split into hour, minute, second and
     * millisecond.
     */
    public abstract long getDateTimeMillis(int year, int month, int day, int hour, int minute, int second, int millisecond);

    public abstract DurationField millis();

    public abstract DurationField seconds();

    public abstract DurationField minutes();

    public abstract DurationField hours();

    public abstract DateTimeField millisOfSecond();

    public abstract DateTimeField millisOfDay();

    public abstract DateTimeField secondOfMinute();

    public abstract DateTimeField secondOfDay();

    public abstract DateTimeField minuteOfHour();

    public abstract DateTimeField minuteOfDay();

    public abstract DateTimeField hourOfDay();

    public abstract DurationField halfdays();

    public abstract DateTimeField clockhourOfDay();

    public abstract DateTimeField hourOfHalfday();

    public abstract DurationField days();

    public abstract DateTimeField clockhourOfHalfday();

    public abstract DurationField weeks();

    public abstract DateTimeField halfdayOfDay();

    public abstract DateTimeField dayOfWeek();

    public abstract DateTimeField dayOfMonth();

    public abstract ConfigItem getZone();

    /**
     * Pairs with getZone: it takes a zone item of the same ConfigItem type and returns a
     * CalendarBase, so callers must use the returned object.
     */
    public abstract CalendarBase withZone(ConfigItem item);

    public abstract DurationField weekyears();

    public abstract DurationField months();

    public abstract DateTimeField dayOfYear();

    public abstract DateTimeField weekOfWeekyear();

    public abstract DurationField years();

    public abstract DateTimeField weekyear();

    public abstract DateTimeField weekyearOfCentury();

    public abstract DateTimeField monthOfYear();

    public abstract DurationField centuries();

    public abstract DurationField eras();

    public abstract void validate(PartialDateTime dayInfo, int[] destArray);

    /**
     * The two get overloads return field values as int arrays, one for the span between two
     * instants and one for a partial date at a given instant; set goes the other way and returns a
     * timestamp.
     */
    public abstract int[] get(ItemSource itemSource, long startTime, long endTime);

    public abstract int[] get(PartialDateTime dayInfo, long now);

    public abstract long set(PartialDateTime dayInfo, long timestamp);

    public abstract DateTimeField year();

    public abstract DateTimeField yearOfEra();

    public abstract DateTimeField yearOfCentury();

    public abstract DateTimeField centuryOfEra();

    public abstract DateTimeField era();

    public abstract CalendarBase withUTC();

    @Override
    public abstract String toString();
}
