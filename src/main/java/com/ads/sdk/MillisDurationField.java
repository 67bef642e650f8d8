/*
 * Duration field whose unit is one millisecond, so its arithmetic works on raw instants through
 * FieldUtils. One shared INSTANCE serves general use, and deserialization resolves back to it.
 */
package com.ads.sdk;

import java.io.Serializable;

public final class MillisDurationField extends DurationField implements Serializable {
    public static final DurationField INSTANCE = new MillisDurationField();

    public static final long serialVersionUID = 2656707858124633367L;

    public MillisDurationField() {
        super(DurationFieldType.millis());
    }

    @Override
    public DurationFieldType getField() {
        return DurationFieldType.millis();
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public final boolean isPrecise() {
        return true;
    }

    @Override
    public final long getUnitMillis() {
        return 1L;
    }

    @Override
    public long add(final long instant, final int value) {
        return FieldUtils.add(instant, value);
    }

    @Override
    public long add(final long instant, final long value) {
        return FieldUtils.add(instant, value);
    }

    /**
     * The millisecond difference comes from FieldUtils.safeSubtract and is narrowed by
     * FieldUtils.safeToInt. getDifferenceAsLong skips the narrowing.
     */
    @Override
    public int getDifference(final long minuendInstant, final long subtrahendInstant) {
        return FieldUtils.safeToInt(FieldUtils.safeSubtract(minuendInstant, subtrahendInstant));
    }

    @Override
    public long getDifferenceAsLong(final long minuendInstant, final long subtrahendInstant) {
        return FieldUtils.safeSubtract(minuendInstant, subtrahendInstant);
    }

    @Override
    public boolean equals(final Object object) {
        // Every instance has a 1 ms unit, so any two MillisDurationField objects are equal and all
        // hash to 1.
        if (object instanceof MillisDurationField) {
            return getUnitMillis() == ((MillisDurationField) object).getUnitMillis();
        }
        return false;
    }

    @Override
    public int hashCode() {
        return (int) getUnitMillis();
    }

    @Override
    public int compareTo(final DurationFieldBase otherField) {
        // Orders by unit length only. Against a field with 1000 ms units this returns -1; against
        // another 1 ms field it returns 0.
        long otherMillis = otherField.getUnitMillis();
        long thisMillis = getUnitMillis();
        if (thisMillis == otherMillis) {
            return 0;
        } else if (thisMillis < otherMillis) {
            return -1;
        } else {
            return 1;
        }
    }

    /**
     * Deserialization replaces the object just read with the shared INSTANCE.
     */
    private Object readResolve() {
        return INSTANCE;
    }

    @Override
    public String toString() {
        return "DurationField[millis]";
    }

}
