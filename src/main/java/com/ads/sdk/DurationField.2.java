package com.ads.sdk;

/**
 * 时长
 */
public abstract class DurationField implements Comparable<DurationField> {
    public abstract long toLong();

    public abstract long multiply(long duration, long scale);

    public abstract boolean isNegative();

    public abstract boolean isZero();

    public abstract int compare(long duration, long otherDuration);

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

    public abstract DurationType getField();
}
