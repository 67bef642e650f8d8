package com.ads.sdk;

/**
 * A decorator specific for time fields that divides all accesses by a
 * constant.
 */
public class DividedTimeField extends DateTimeField {

    /**
     * Floor-divided bounds of the wrapped field, computed once in the constructor and used by
     * set() for range checks.
     */
    public final int minValue;
    public final int maxValue;

    /** Overriding range duration field, or null to use the inherited one. */
    public final DurationField durationField;

    /**
     * Always at least 2; the constructor rejects smaller values.
     */
    public final int divisor;

    /**
     * Null when the wrapped field has no duration field.
     */
    public final DurationField dividedDurationField;

    /**
     * Uses the wrapped field's own range duration field as the override.
     */
    public DividedTimeField(BaseDateTimeField field, Zone zone, int divisor) {
        this(field, field.getRangeDurationField(), zone, divisor);
    }

    @Override
    public int get(long instant) {
        // Floor division, so negative values round toward minus infinity. For example, with
        // divisor 10, -1 gives 0/10-1 = -1 and -10 gives -9/10-1 = -1, while plain division would
        // give 0 and -1.
        int remove = getDelegate().get(instant);
        if (remove >= 0) {
            return remove / divisor;
        }
        return ((remove + 1) / divisor) - 1;
    }

    @Override
    public int getDifference(long minuendInstant, long subtrahendInstant) {
        // Truncating division: a wrapped difference of -15 with divisor 10 gives -1, not -2.
        return getDelegate().getDifference(minuendInstant, subtrahendInstant)
                / divisor;
    }

    @Override
    public long getDifferenceAsLong(long minuendInstant, long subtrahendInstant) {
        return getDelegate().getDifferenceAsLong(minuendInstant, subtrahendInstant)
                / divisor;
    }

    /** Floor remainder of the wrapped value by the divisor. */
    public final int getRemainder(int value) {
        if (value >= 0) {
            return value % divisor;
        } else {
            return (divisor - 1) + ((value + 1) % divisor);
        }
    }

    @Override
    public long roundFloor(long instant) {
        BaseDateTimeField wrapped = getDelegate();
        // Moves to the first wrapped value of the current group (get*divisor), then rounds that
        // down.
        return wrapped.roundFloor(wrapped.set(instant, get(instant) * divisor));
    }

    @Override
    public long roundCeiling(long instant) {
        BaseDateTimeField wrapped = getDelegate();
        // Moves to the first wrapped value of the current group (get*divisor), then rounds that
        // up.
        return wrapped.roundCeiling(wrapped.set(instant, get(instant) * divisor));
    }

    @Override
    public long set(long instant, int value) {
        // Range-checked against the divided bounds, not the wrapped field's bounds.
        FieldUtils.verifyValueBounds(this, value, minValue, maxValue);
        // Keeps the position within the group. For example, with divisor 10, setting 3 on wrapped
        // 47 gives 30+7 = 37.
        int remove = getRemainder(getDelegate().get(instant));
        return getDelegate().set(instant, value * divisor + remove);
    }

    @Override
    public DurationField getDurationField() {
        return dividedDurationField;
    }

    @Override
    public int getMinimumValue() {
        return minValue;
    }

    @Override
    public int getMaximumValue() {
        return maxValue;
    }

    @Override
    public DurationField getRangeDurationField() {
        if (durationField != null) {
            return durationField;
        }
        return super.getRangeDurationField();
    }

    @Override
    public long add(long instant, int value) {
        // The product is int arithmetic and can overflow for large values before reaching the
        // wrapped field.
        return getDelegate().add(instant, value * divisor);
    }

    @Override
    public long add(long instant, long value) {
        // The long product can also overflow without being detected here.
        return getDelegate().add(instant, value * divisor);
    }

    /**
     * @param field  the time field to wrap
     * @param durationField  override range field to use
     * @param divisor  the divisor to apply to the time value
     */
    public DividedTimeField(BaseDateTimeField field,
                            DurationField durationField,
                            Zone zone, int divisor) {
        super(field, zone);
        // Rejects 0 (division by zero) and 1, as well as negative divisors.
        if (divisor < 2) {
            throw new IllegalArgumentException("The divisor must be at least 2");
        }

        DurationField unit = field.getDurationField();

        if (unit == null) {
            dividedDurationField = null;
        } else {
            dividedDurationField =
                    new DividedDurationField(unit, zone.getDurationType(), divisor);
        }

        this.durationField = durationField;
        this.divisor = divisor;

        // floor division so negative bounds round down
        int i = field.getMinimumValue();
        // Same floor rule as get(). For example, a wrapped minimum of -5 with divisor 2 gives
        // -4/2-1 = -3.
        int min = (i >= 0) ? (i / divisor) : ((i + 1) / divisor - 1);

        i = field.getMaximumValue();
        int max = (i >= 0) ? (i / divisor) : ((i + 1) / divisor - 1);

        minValue = min;
        maxValue = max;
    }
}
