package com.ads.sdk;

import java.util.Locale;

/**
 * The joda-like copy's date-time field: reads and writes one value (a year, a day of the month,
 * ...) of an instant in millis. Subclasses give get, set, roundFloor, the range and the units;
 * the rest follows from those here.
 */
public abstract class CalendarField {

    public abstract Zone getType();

    public abstract int get(long instant);

    public abstract long set(long instant, int value);

    public abstract long roundFloor(long instant);

    public abstract int getMinimumValue();

    public abstract int getMaximumValue();

    public abstract DurationField getDurationField();

    public abstract DurationField getRangeDurationField();

    public abstract boolean isLenient();

    public String getName() {
        return getType().getName();
    }

    public boolean isSupported() {
        return true;
    }

    public long add(long instant, int value) {
        return getDurationField().add(instant, value);
    }

    public long add(long instant, long value) {
        return getDurationField().add(instant, value);
    }

    public int getDifference(long minuendInstant, long subtrahendInstant) {
        return getDurationField().getDifference(minuendInstant, subtrahendInstant);
    }

    public long getDifferenceAsLong(long minuendInstant, long subtrahendInstant) {
        return getDurationField().getDifferenceAsLong(minuendInstant, subtrahendInstant);
    }

    public long roundCeiling(long instant) {
        long floor = roundFloor(instant);
        return floor == instant ? instant : add(floor, 1);
    }

    public long remainder(long instant) {
        return instant - roundFloor(instant);
    }

    public int getMinimumValue(long instant) {
        return getMinimumValue();
    }

    public int getMaximumValue(long instant) {
        return getMaximumValue();
    }

    public boolean isLeap(long instant) {
        return false;
    }

    public String getAsText(int fieldValue, Locale locale) {
        return Integer.toString(fieldValue);
    }

    public String getAsText(long instant, Locale locale) {
        return getAsText(get(instant), locale);
    }

    public String getAsShortText(long instant, Locale locale) {
        return getAsText(get(instant), locale);
    }

    public int getMaximumTextLength(Locale locale) {
        return Integer.toString(getMaximumValue()).length();
    }

    public String getAsText(PartialDateTime partial, Locale locale) {
        return getAsText(partial.get(getType()), locale);
    }

    public String getAsShortText(int fieldValue, Locale locale) {
        return getAsText(fieldValue, locale);
    }

    public String getAsShortText(PartialDateTime partial, Locale locale) {
        return getAsShortText(partial.get(getType()), locale);
    }

    public DurationField getLeapDurationField() {
        return null;
    }

    public int getMinimumValue(PartialDateTime partial) {
        return getMinimumValue();
    }

    public int getMinimumValue(PartialDateTime partial, int[] values) {
        return getMinimumValue(partial);
    }

    public int getMaximumValue(PartialDateTime partial) {
        return getMaximumValue();
    }

    public int getMaximumValue(PartialDateTime partial, int[] values) {
        return getMaximumValue(partial);
    }

    public long roundHalfFloor(long instant) {
        long floor = roundFloor(instant);
        long ceiling = roundCeiling(instant);
        return instant - floor <= ceiling - instant ? floor : ceiling;
    }

    public long roundHalfCeiling(long instant) {
        long floor = roundFloor(instant);
        long ceiling = roundCeiling(instant);
        return ceiling - instant <= instant - floor ? ceiling : floor;
    }

    public long roundHalfEven(long instant) {
        long floor = roundFloor(instant);
        long ceiling = roundCeiling(instant);
        long diffFromFloor = instant - floor;
        long diffToCeiling = ceiling - instant;
        if (diffFromFloor < diffToCeiling) {
            return floor;
        } else if (diffToCeiling < diffFromFloor) {
            return ceiling;
        }
        return (get(ceiling) & 1) == 0 ? ceiling : floor;
    }

    public long set(long instant, String text, Locale locale) {
        try {
            return set(instant, Integer.parseInt(text));
        } catch (NumberFormatException e) {
            throw new IllegalFieldValueException(getType(), text);
        }
    }

    @Override
    public String toString() {
        return "DateTimeField[" + getName() + ']';
    }
}
