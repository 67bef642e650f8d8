/*
 * Date-time field that stands for a field type with no real values: it reports itself unsupported
 * and not lenient. Value queries, setting, text, rounding and range methods all throw
 * UnsupportedOperationException. Only add and difference work, by delegating to the duration field
 * it wraps. Instances are shared through a static cache keyed by field type, and deserialization
 * goes back through that cache.
 */
package com.ads.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;

public final class UnsupportedDateTimeField extends DateTimeField implements Serializable {

    public static final long serialVersionUID = -1934618396111902255L;

    /**
     * Lazily created and only touched inside the synchronized factory, which serializes access to
     * it.
     */
    public static HashMap<Zone, UnsupportedDateTimeField> cache;
    public final Zone type;
    public final DurationField durationField;

    /**
     * Returns the cached instance for this type if its duration field is the same object
     * (identity, not equals); otherwise it builds a new one and replaces the entry. Example: of(t,
     * d1) twice gives one instance; of(t, d2) then replaces it, so a later of(t, d1) builds a
     * fresh instance again.
     */
    public static synchronized UnsupportedDateTimeField of(Zone type, DurationField durationField) {
        UnsupportedDateTimeField instance;
        if (cache == null) {
            // Initial capacity 7; the first call always builds a new instance because the map was
            // empty.
            cache = new HashMap<Zone, UnsupportedDateTimeField>(7);
            instance = null;
        } else {
            instance = cache.get(type);
            if (instance != null && instance.getDurationField() != durationField) {
                instance = null;
            }
        }
        if (instance == null) {
            instance = new UnsupportedDateTimeField(type, durationField);
            cache.put(type, instance);
        }
        return instance;
    }

    /**
     * Both arguments are required; null for either is rejected with IllegalArgumentException
     * before any field is set.
     */
    public UnsupportedDateTimeField(Zone type, DurationField durationField) {
        super();
        if (type == null || durationField == null) {
            throw new IllegalArgumentException();
        }
        this.type = type;
        this.durationField = durationField;
    }

    /**
     * Makes deserialization return the cached instance for the type and duration field, so one
     * type maps to one shared object where possible.
     */
    private Object readResolve() {
        return of(type, durationField);
    }

    @Override
    public Zone getType() {
        return type;
    }

    @Override
    public String getName() {
        return type.getName();
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public boolean isLenient() {
        return false;
    }

    @Override
    public int get(long instant) {
        throw newUnsupportedException();
    }

    @Override
    public long add(long instant, int value) {
        // Adding works even though the field is unsupported, because the arithmetic belongs to the
        // duration field and needs no field value.
        return getDurationField().add(instant, value);
    }

    @Override
    public long add(long instant, long value) {
        return getDurationField().add(instant, value);
    }

    @Override
    public int getDifference(long minuendInstant, long subtrahendInstant) {
        // The difference is counted in units of the wrapped duration field.
        return getDurationField().getDifference(minuendInstant, subtrahendInstant);
    }

    @Override
    public long getDifferenceAsLong(long minuendInstant, long subtrahendInstant) {
        return getDurationField().getDifferenceAsLong(minuendInstant, subtrahendInstant);
    }

    @Override
    public long set(long instant, int value) {
        throw newUnsupportedException();
    }

    @Override
    public long set(long instant, String text, Locale locale) {
        throw newUnsupportedException();
    }

    @Override
    public String getAsText(long instant, Locale locale) {
        throw newUnsupportedException();
    }

    @Override
    public String getAsText(PartialDateTime partial, Locale locale) {
        throw newUnsupportedException();
    }

    @Override
    public String getAsText(int value, Locale locale) {
        throw newUnsupportedException();
    }

    @Override
    public String getAsShortText(long instant, Locale locale) {
        throw newUnsupportedException();
    }

    @Override
    public String getAsShortText(PartialDateTime partial, Locale locale) {
        throw newUnsupportedException();
    }

    @Override
    public String getAsShortText(int value, Locale locale) {
        throw newUnsupportedException();
    }

    @Override
    public DurationField getDurationField() {
        return durationField;
    }

    @Override
    public DurationField getRangeDurationField() {
        // No range or leap duration field exists for an unsupported field, so both getters return
        // null rather than throwing.
        return null;
    }

    @Override
    public boolean isLeap(long instant) {
        throw newUnsupportedException();
    }

    @Override
    public DurationField getLeapDurationField() {
        return null;
    }

    @Override
    public int getMinimumValue() {
        throw newUnsupportedException();
    }

    @Override
    public int getMinimumValue(long instant) {
        throw newUnsupportedException();
    }

    @Override
    public int getMinimumValue(PartialDateTime partial) {
        throw newUnsupportedException();
    }

    @Override
    public int getMinimumValue(PartialDateTime partial, int[] values) {
        throw newUnsupportedException();
    }

    @Override
    public int getMaximumValue() {
        throw newUnsupportedException();
    }

    @Override
    public int getMaximumValue(long instant) {
        throw newUnsupportedException();
    }

    @Override
    public int getMaximumValue(PartialDateTime partial) {
        throw newUnsupportedException();
    }

    @Override
    public int getMaximumValue(PartialDateTime partial, int[] values) {
        throw newUnsupportedException();
    }

    @Override
    public int getMaximumTextLength(Locale locale) {
        throw newUnsupportedException();
    }

    @Override
    public long roundFloor(long instant) {
        throw newUnsupportedException();
    }

    @Override
    public long roundCeiling(long instant) {
        throw newUnsupportedException();
    }

    @Override
    public long roundHalfFloor(long instant) {
        throw newUnsupportedException();
    }

    @Override
    public long roundHalfCeiling(long instant) {
        throw newUnsupportedException();
    }

    @Override
    public long roundHalfEven(long instant) {
        throw newUnsupportedException();
    }

    @Override
    public long remainder(long instant) {
        throw newUnsupportedException();
    }

    @Override
    public String toString() {
        return "UnsupportedDateTimeField";
    }

    public final UnsupportedOperationException newUnsupportedException() {
        // The message names the field type through its string form, so callers can tell which
        // field was requested.
        return new UnsupportedOperationException(type + " field is unsupported");
    }
}
