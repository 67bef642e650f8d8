package com.ads.sdk;

/**
 * A duration field whose unit is a whole number of another's (a century is 100 years).
 */
public class DividedDurationField extends DurationField {

    public static final long serialVersionUID = -3205227092378684157L;

    public final DurationField iField;
    public final int iScalar;

    public DividedDurationField(DurationField field, DurationFieldType type, int scalar) {
        super(type);
        iField = field;
        iScalar = scalar;
    }

    @Override
    public DurationFieldType getField() {
        return iType;
    }

    @Override
    public boolean isSupported() {
        return iField.isSupported();
    }

    @Override
    public long getUnitMillis() {
        return iField.getUnitMillis() * iScalar;
    }

    @Override
    public long add(long instant, int value) {
        return iField.add(instant, FieldUtils.safeMultiply(value, iScalar));
    }

    @Override
    public long add(long instant, long value) {
        return iField.add(instant, FieldUtils.safeMultiply(value, iScalar));
    }

    @Override
    public long getDifferenceAsLong(long minuendInstant, long subtrahendInstant) {
        return iField.getDifferenceAsLong(minuendInstant, subtrahendInstant) / iScalar;
    }
}
