package com.ads.sdk;

/**
 * A supported duration field of a given kind; it adds whole units of {@link #getOffset} millis.
 */
public abstract class BaseField extends AbstractField {

    public final DurationFieldType iType;

    public BaseField(DurationFieldType type) {
        if (type == null) {
            throw new IllegalArgumentException("The type must not be null");
        }
        iType = type;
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
    public long add(long instant, int value) {
        return FieldUtils.add(instant, FieldUtils.safeMultiply(value, getOffset()));
    }

    @Override
    public long add(long instant, long value) {
        return FieldUtils.add(instant, FieldUtils.safeMultiply(value, getOffset()));
    }
}
