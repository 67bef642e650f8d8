package com.ads.sdk;

/**
 * A field that computes its values itself, as the chronology builds it; a {@link DateTimeField}
 * wraps one to hand it out.
 */
public abstract class BaseDateTimeField extends AbstractDateTimeField {

    public BaseDateTimeField(Zone type) {
        super(type);
    }
}
