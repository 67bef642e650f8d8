/*
 * Year-of-era style field over the default Gregorian year field: reads return the magnitude of the
 * wrapped year, writes keep the wrapped year's current sign, and arithmetic, rounding and
 * differences pass straight to the wrapped field. One shared INSTANCE is exposed.
 */
package com.ads.sdk;

/**
 * Wraps another field and reports negative values as their magnitude.
 */
public class ZonedDateField extends DateTimeField {

    public static final CalendarField INSTANCE = new ZonedDateField();

    public ZonedDateField() {
        super(GregorianChronology.getDefaultInstance().getYearField(), Zone.yearOfEra());
    }

    @Override
    public int get(long instant) {
        int j = getDelegate().get(instant);
        // Example: a wrapped year of -5 reads as 5.
        return j < 0 ? -j : j;
    }

    @Override
    public int getMinimumValue() {
        // The lower bound is 0 because get never returns a negative value.
        return 0;
    }

    @Override
    public int getMaximumValue() {
        int j = getDelegate().getMaximumValue();
        return j;
    }

    @Override
    public long add(long instant, int value) {
        return getDelegate().add(instant, value);
    }

    @Override
    public long add(long instant, long value) {
        return getDelegate().add(instant, value);
    }

    @Override
    public int getDifference(long minuendInstant, long subtrahendInstant) {
        int j = getDelegate().getDifference(minuendInstant, subtrahendInstant);
        return j;
    }

    @Override
    public long getDifferenceAsLong(long minuendInstant, long subtrahendInstant) {
        return getDelegate().getDifferenceAsLong(minuendInstant, subtrahendInstant);
    }

    @Override
    public long roundCeiling(long instant) {
        return getDelegate().roundCeiling(instant);
    }

    @Override
    public long set(long instant, int j) {
        // Only values from 0 to the wrapped field's maximum are accepted.
        FieldUtils.verifyValueBounds(this, j, 0, getMaximumValue());
        // keep the sign the wrapped field has at this instant
        int j0 = getDelegate().get(instant);
        // Example: if the wrapped year is -5 at this instant, set(instant, 3) passes -3 on.
        if (j0 < 0) {
            j = -j;
        }
        return super.set(instant, j);
    }

    @Override
    public DurationField getDurationField() {
        // Durations are measured in years of the default Gregorian chronology.
        return GregorianChronology.getDefaultInstance().getYearsField();
    }

    @Override
    public long remainder(long instant) {
        return getDelegate().remainder(instant);
    }

    @Override
    public long roundFloor(long instant) {
        return getDelegate().roundFloor(instant);
    }
}
