package com.ads.sdk;

/**
 * A duration field as the copy's wrappers read it: whether its unit has a fixed length
 * ({@link #isLenient}) and that length in millis ({@link #getOffset}).
 */
public abstract class AbstractField extends DurationFieldBase {

    public abstract boolean isLenient();

    public abstract long getOffset();

    @Override
    public boolean isPrecise() {
        return isLenient();
    }

    @Override
    public long getUnitMillis() {
        return getOffset();
    }
}
