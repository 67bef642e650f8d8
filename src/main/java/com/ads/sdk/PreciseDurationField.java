package com.ads.sdk;

/**
 * A field whose unit varies in length (a month, a year): it adds by its own rules, and its
 * duration field ({@link #getDurationField}) adds and measures through it. The average unit
 * length is only an estimate for differences.
 */
public abstract class PreciseDurationField extends BaseDateTimeField {

    public final long iUnitMillis;
    public final DurationField iDurationField;

    public PreciseDurationField(Zone type, long averageUnitMillis) {
        super(type);
        iUnitMillis = averageUnitMillis;
        iDurationField = new LinkedDurationField(type.getDurationType(), averageUnitMillis);
    }

    @Override
    public abstract long add(long instant, int value);

    @Override
    public long add(long instant, long value) {
        return add(instant, FieldUtils.safeToInt(value));
    }

    /** Adds within the field's range, wrapping round at its ends. */
    public long addWrapped(long instant, int value) {
        int min = getMinimumValue(instant);
        int range = getMaximumValue(instant) - min + 1;
        int wrapped = Math.floorMod(get(instant) - min + value, range) + min;
        return set(instant, wrapped);
    }

    public long addWithDuration(long instant, long value) {
        return add(instant, value);
    }

    @Override
    public int getDifference(long minuendInstant, long subtrahendInstant) {
        return FieldUtils.safeToInt(getDifferenceAsLong(minuendInstant, subtrahendInstant));
    }

    /** Whole units from subtrahend to minuend: an estimate from the average, then corrected. */
    @Override
    public long getDifferenceAsLong(long minuendInstant, long subtrahendInstant) {
        if (minuendInstant < subtrahendInstant) {
            return -getDifferenceAsLong(subtrahendInstant, minuendInstant);
        }
        long difference = (minuendInstant - subtrahendInstant) / iUnitMillis;
        if (add(subtrahendInstant, difference) < minuendInstant) {
            do {
                difference++;
            } while (add(subtrahendInstant, difference) <= minuendInstant);
            difference--;
        } else if (add(subtrahendInstant, difference) > minuendInstant) {
            do {
                difference--;
            } while (add(subtrahendInstant, difference) > minuendInstant);
        }
        return difference;
    }

    @Override
    public DurationField getDurationField() {
        return iDurationField;
    }

    public final class LinkedDurationField extends UnitDurationField {
        public static final long serialVersionUID = 1L;

        public LinkedDurationField(DurationFieldType type, long unitMillis) {
            super(type, unitMillis);
        }

        @Override
        public long add(long instant, int value) {
            return PreciseDurationField.this.add(instant, value);
        }

        @Override
        public long add(long instant, long value) {
            return PreciseDurationField.this.add(instant, value);
        }

        @Override
        public long getDifferenceAsLong(long minuendInstant, long subtrahendInstant) {
            return PreciseDurationField.this.getDifferenceAsLong(minuendInstant, subtrahendInstant);
        }
    }
}
