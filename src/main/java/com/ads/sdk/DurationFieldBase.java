package com.ads.sdk;

/**
 * 时长: the joda-like copy's duration field, the unit that a chronology adds and subtracts
 * (millis, days, months, ...). {@link DurationField} is the base of the supported ones.
 */
public abstract class DurationFieldBase implements Comparable<DurationFieldBase> {
    public long toLong() {
        return getUnitMillis();
    }

    public long multiply(long duration, long scale) {
        return FieldUtils.safeMultiply(duration, scale);
    }

    public boolean isNegative() {
        return false;
    }

    public boolean isZero() {
        return getUnitMillis() == 0;
    }

    public int compare(long duration, long otherDuration) {
        return duration == otherDuration ? 0 : (duration < otherDuration ? -1 : 1);
    }

    public abstract long add(long duration, int value);

    public abstract long add(long duration, long value);


    public long subtract(long duration, int value) {
        // -Integer.MIN_VALUE overflows int, so that value is widened to long before negating.
        return value == -2147483648 ? this.subtract(duration, (long) value) : this.add(duration, -value);
    }

    public long subtract(long duration, long value) {
        // Long.MIN_VALUE has no positive long counterpart, so subtracting it is refused.
        if (value == Long.MIN_VALUE) {
            throw new ArithmeticException("Long.MIN_VALUE cannot be negated");
        } else {
            return add(duration, -value);
        }
    }

    public abstract DurationFieldType getField();

    public DurationFieldType getType() {
        return getField();
    }

    public abstract boolean isSupported();

    /** The length of one unit in millis; 0 for a field without one. */
    public long getUnitMillis() {
        return 0;
    }

    public boolean isPrecise() {
        return true;
    }

    public int getDifference(long minuendInstant, long subtrahendInstant) {
        return FieldUtils.safeToInt(getDifferenceAsLong(minuendInstant, subtrahendInstant));
    }

    public long getDifferenceAsLong(long minuendInstant, long subtrahendInstant) {
        return (minuendInstant - subtrahendInstant) / getUnitMillis();
    }

    @Override
    public int compareTo(DurationFieldBase other) {
        long otherMillis = other.getUnitMillis();
        long thisMillis = getUnitMillis();
        return thisMillis == otherMillis ? 0 : (thisMillis < otherMillis ? -1 : 1);
    }
}
