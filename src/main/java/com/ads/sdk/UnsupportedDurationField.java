package com.ads.sdk;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Stub for an unsupported duration field; every calculation throws.
 */
public final class UnsupportedDurationField extends DurationField implements Serializable {

    /**
     * A fixed id keeps serialized forms readable after the class changes.
     */
    public static final long serialVersionUID = -6390301302770925357L;
    public static HashMap<DurationFieldType, UnsupportedDurationField> cache;

    public final DurationFieldType fieldType;

    public UnsupportedDurationField(DurationFieldType type) {
        super(type);
        fieldType = type;
    }

    /**
     * Get a cached instance of an unsupported field.
     */
    public static synchronized UnsupportedDurationField getInstance(DurationFieldType field) {
        UnsupportedDurationField f;
        if (cache == null) {
            cache = new HashMap<DurationFieldType, UnsupportedDurationField>(7);
            f = null;
        } else {
            f = cache.get(field);
        }

        if (f == null) {
            f = new UnsupportedDurationField(field);
            cache.put(field, f);
        }
        return f;
    }

    /**
     * Deserialization yields the cached instance, so a read-in field is the same object
     * getInstance returns.
     */
    private Object readResolve() {
        return getInstance(fieldType);
    }

    @Override
    public boolean isSupported() {
        return false;
    }


    /**
     * @return true always
     */
    @Override
    public boolean isNegative() {
        return true;
    }


    @Override
    public long add(long instant, long value) {
        throw unsupported();
    }


    @Override
    public long add(long instant, int value) {
        throw unsupported();
    }


    @Override
    public long multiply(long i, long scalar) {
        throw unsupported();
    }

    /**
     * Returns 0 rather than throwing, unlike the calculation methods.
     */
    @Override
    public long toLong() {
        return 0;
    }


    @Override
    public int compareTo(DurationFieldBase durationField) {
        // Compares equal to any field.
        return 0;
    }


    @Override
    public int compare(long durationMillis1, long durationMillis2) {
        throw unsupported();
    }

    /**
     * Returned, not thrown, so callers write "throw unsupported()" and the compiler sees the
     * method end.
     */
    public final UnsupportedOperationException unsupported() {
        return new UnsupportedOperationException(fieldType + " field is unsupported");
    }

    /**
     * Compares by the name of the field type.
     */
    @Override
    public boolean equals(Object durationField) {
        if (this == durationField) {
            return true;
        }
        if (durationField instanceof UnsupportedDurationField) {
            UnsupportedDurationField unsupported = (UnsupportedDurationField) durationField;

            if (unsupported.getTypeName() == null) {
                return (this.getTypeName() == null);
            }

            return unsupported.getTypeName().equals(this.getTypeName());
        }
        return false;
    }

    /**
     * If a field is equal, so is its hash code.
     */
    @Override
    public int hashCode() {
        return getTypeName().hashCode();
    }

    /**
     * Gets the name of the field type.
     */
    public String getTypeName() {
        return fieldType.getName();
    }

    /**
     * Gets a descriptive name for the field.
     */
    @Override
    public String toString() {
        return "UnsupportedDurationField[" + getTypeName() + ']';
    }

    /**
     * Get the field type.
     *
     * @return the field type this field uses
     */
    @Override
    public final DurationFieldType getField() {
        return fieldType;
    }
}
