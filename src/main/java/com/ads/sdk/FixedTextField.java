/*
 * Date-time field with exactly one value, 1, whose text is always the given string and which is
 * tied to Zone.era(). Setting it never moves the instant. Rounding treats the whole timeline as
 * one span, so floor and the half modes return Long.MIN_VALUE and ceiling returns Long.MAX_VALUE.
 */
package com.ads.sdk;

import java.util.Locale;

public final class FixedTextField extends AbstractDateTimeField {

    public final String text;

    public FixedTextField(String text) {
        super(Zone.era());
        this.text = text;
    }

    @Override
    public long set(long instant, String value, Locale locale) {
        // Accepts either the display text or the numeric text "1". With text "X", the inputs "X"
        // and "1" return the instant unchanged, and "Y" throws.
        if (text.equals(value) || "1".equals(value)) {
            return instant;
        }
        throw new IllegalFieldValueException(Zone.era(), value);
    }

    @Override
    public long set(long instant, int value) {
        // The value is checked against the range 1 to 1 before the unchanged instant is returned.
        FieldUtils.verifyValueBounds(this, value, 1, 1);
        return instant;
    }

    @Override
    public String getAsText(int fieldValue, Locale locale) {
        return text;
    }

    @Override
    public int get(long instant) {
        return 1;
    }

    @Override
    public int getMaximumTextLength(Locale locale) {
        return text.length();
    }

    @Override
    public DurationField getDurationField() {
        // No duration is supported for this field.
        return UnsupportedDurationField.getInstance(DurationFieldType.eras());
    }

    @Override
    public int getMaximumValue() {
        return 1;
    }

    @Override
    public long roundCeiling(long instant) {
        return Long.MAX_VALUE;
    }

    @Override
    public long roundHalfEven(long instant) {
        return Long.MIN_VALUE;
    }

    @Override
    public long roundHalfCeiling(long instant) {
        return Long.MIN_VALUE;
    }

    @Override
    public long roundHalfFloor(long instant) {
        return Long.MIN_VALUE;
    }

    @Override
    public long roundFloor(long instant) {
        return Long.MIN_VALUE;
    }

    @Override
    public int getMinimumValue() {
        return 1;
    }

    @Override
    public DurationField getRangeDurationField() {
        // No larger field bounds this one.
        return null;
    }

    @Override
    public boolean isLenient() {
        return false;
    }
}
