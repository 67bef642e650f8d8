package com.ads.sdk;

/**
 * A duration field of a fixed length in millis (a second, a day, a week, ...).
 */
public class UnitDurationField extends DurationField {

    public static final long serialVersionUID = 1L;

    public final long iUnitMillis;

    public UnitDurationField(DurationFieldType type, long unitMillis) {
        super(type);
        iUnitMillis = unitMillis;
    }

    @Override
    public DurationFieldType getField() {
        return iType;
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public long getUnitMillis() {
        return iUnitMillis;
    }

    @Override
    public long add(long instant, int value) {
        return FieldUtils.add(instant, value * iUnitMillis);
    }

    @Override
    public long add(long instant, long value) {
        return FieldUtils.add(instant, value * iUnitMillis);
    }

    @Override
    public long getDifferenceAsLong(long minuendInstant, long subtrahendInstant) {
        return FieldUtils.safeSubtract(minuendInstant, subtrahendInstant) / iUnitMillis;
    }
}
