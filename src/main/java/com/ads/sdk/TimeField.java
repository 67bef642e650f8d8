package com.ads.sdk;

import java.util.Locale;

/**
 * A date-time field as the copy's field properties ({@link InstantFieldProperty}) read it.
 */
public abstract class TimeField extends CalendarField {

    public int getValue(long instant) {
        return get(instant);
    }

    public Zone getValueType() {
        return getType();
    }

    /** How many values the field takes overall, minimum to maximum. */
    public int getRangeLength() {
        return getMaximumValue() - getMinimumValue() + 1;
    }

    /** The largest value the field takes overall. */
    public int getFieldSize() {
        return getMaximumValue();
    }

    /** The longest text of a value in the locale. */
    public int getLocaleValue(Locale locale) {
        return getMaximumTextLength(locale);
    }
}
