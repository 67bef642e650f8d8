package com.ads.sdk;

/**
 * A date-time field that knows its kind ({@link Zone}).
 */
public abstract class AbstractDateTimeField extends TimeField {

    public final Zone iType;

    public AbstractDateTimeField(Zone type) {
        iType = type;
    }

    @Override
    public Zone getType() {
        return iType;
    }
}
