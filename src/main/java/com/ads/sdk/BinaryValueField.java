/*
 * Two-valued date field derived from the year of the wrapped field. It reads 1 for years above
 * zero and 0 for zero or below, and takes its text from the locale's era names. Rounding snaps to
 * the instant that setYear(0L, 1) returns, and setting the other value negates the year.
 */
package com.ads.sdk;

import java.util.Locale;

public final class BinaryValueField extends BaseDateTimeField {
    public final DateFieldBase wrappedField;

    public BinaryValueField(final DateFieldBase dateField) {
        super(Zone.era());
        wrappedField = dateField;
    }

    @Override
    public int get(final long instant) {
        // Example: year 2020 gives 1, while years 0 and -5 give 0.
        int index = wrappedField.getYear(instant);
        if (index > 0) {
            index = 1;
        } else {
            index = 0;
        }
        return index;
    }

    @Override
    public String getAsText(final int fieldValue, final Locale locale) {
        return LocaleDateSymbols.getInstance(locale).getEra(fieldValue);
    }

    @Override
    public long roundHalfFloor(final long instant) {
        // With only two values, every half-rounding mode here falls back to roundFloor.
        return roundFloor(instant);
    }

    @Override
    public long roundCeiling(final long instant) {
        // Value 0 rounds up to the start of year 1. Value 1 has no later boundary, so the result
        // is Long.MAX_VALUE.
        if (get(instant) == 0) {
            return wrappedField.setYear(0L, 1);
        } else {
            return Long.MAX_VALUE;
        }
    }

    @Override
    public long roundFloor(final long instant) {
        // Value 1 floors to the start of year 1. Value 0 has no earlier boundary, so the result is
        // Long.MIN_VALUE.
        if (get(instant) == 1) {
            return wrappedField.setYear(0L, 1);
        } else {
            return Long.MIN_VALUE;
        }
    }

    @Override
    public long roundHalfCeiling(final long instant) {
        return roundFloor(instant);
    }

    @Override
    public long roundHalfEven(long instant) {
        return roundFloor(instant);
    }

    @Override
    public long set(final long instant, final String halfIndex, final Locale locale) {
        return set(instant, LocaleDateSymbols.getInstance(locale).parseEra(halfIndex));
    }

    @Override
    public long set(final long instant, int halfIndex) {
        // Values outside 0..1 are rejected before the instant is touched.
        FieldUtils.verifyValueBounds(this, halfIndex, 0, 1);
        long instant1 = instant;
        // A flip negates the year and leaves the rest of the date alone: year 7 becomes -7 and
        // year -3 becomes 3. A value that already matches returns the instant unchanged.
        if (get(instant1) != halfIndex) {
            int wrapped = wrappedField.getYear(instant1);
            instant1 = wrappedField.setYear(instant1, -wrapped);
        }
        return instant1;
    }

    @Override
    public DurationField getDurationField() {
        return null;
    }

    @Override
    public DurationField getRangeDurationField() {
        return UnsupportedDurationField.getInstance(DurationFieldType.eras());
    }

    @Override
    public int getMaximumTextLength(final Locale locale) {
        return LocaleDateSymbols.getInstance(locale).getMaxEraLength();
    }

    @Override
    public int getMaximumValue() {
        return 1;
    }

    @Override
    public int getMinimumValue() {
        return 0;
    }

    @Override
    public boolean isLenient() {
        return false;
    }

}
