/*
 * Base for duration fields that each carry a non-null type. A field takes its name from that type,
 * always claims to be precise, and orders itself against other fields by unit length in
 * milliseconds.
 */
package com.ads.sdk;

import java.io.Serializable;

public abstract class DurationField extends DurationFieldBase implements Serializable {

    public static final long serialVersionUID = -2554245107589433218L;
    public final DurationFieldType iType;

    public DurationField(DurationFieldType type) {
        super();
        if (type == null) {
            throw new IllegalArgumentException("The type must not be null");
        }
        iType = type;
    }

    @Override
    public final DurationFieldType getType() {
        return iType;
    }

    @Override
    public int getDifference(long minuendInstant, long subtrahendInstant) {
        return FieldUtils.toInt(getDifferenceAsLong(minuendInstant, subtrahendInstant));
    }

    public final String getName() {
        return iType.getName();
    }

    @Override
    public boolean isPrecise() {
        return true;
    }

    @Override
    public String toString() {
        return "DurationField[" + getName() + ']';
    }

    @Override
    public int compareTo(DurationFieldBase durationField) {
        // Ordering looks only at unit millis, so two different types with equal unit lengths
        // compare as 0. For example, 1000 against 60000 gives -1.
        long otherMillis = durationField.getUnitMillis();
        long thisMillis = getUnitMillis();

        // The values are compared explicitly rather than subtracted, since subtracting two longs
        // could overflow for extreme unit sizes.
        if (thisMillis == otherMillis) {
            return 0;
        }
        if (thisMillis < otherMillis) {
            return -1;
        } else {
            return 1;
        }
    }

}
