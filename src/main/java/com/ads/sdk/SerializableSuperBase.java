/*
 * Shared base for partial date-time values that builds equality, hashing and ordering on the size,
 * getValue, getFieldType and getChronology accessors. Subclasses supply getFieldForChronology, and
 * both field lookups call it with the current chronology, so a field and its type always come from
 * the same chronology.
 */
package com.ads.sdk;

public abstract class SerializableSuperBase implements PartialDateTime, Comparable<PartialDateTime> {

    @Override
    public CalendarField getFieldByIndex(int index) {
        return getFieldForChronology(index, getChronology());
    }

    @Override
    public Zone getFieldType(int index) {
        return getFieldForChronology(index, getChronology()).getType();
    }

    public abstract CalendarField getFieldForChronology(int index, CalendarBase chrono);

    @Override
    public boolean equals(Object readablePartial) {
        if (this == readablePartial) {
            return true;
        }
        if (readablePartial instanceof PartialDateTime == false) {
            return false;
        }
        PartialDateTime partial = (PartialDateTime) readablePartial;
        if (size() != partial.size()) {
            return false;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            // Field types are compared by reference, so matching types must be the same instance.
            if (getValue(i) != partial.getValue(i) ||
                    getFieldType(i) != partial.getFieldType(i)) {
                return false;
            }
        }
        // Matching values and types are not enough; the chronologies must also be equal.
        return FieldUtils.equal(getChronology(), partial.getChronology());
    }

    @Override
    public int hashCode() {
        int total = 157;
        int size = size();
        for (int i = 0; i < size; i++) {
            // Folds each value and then its field type into the total in index order, starting
            // from 157, and adds the chronology hash last.
            total = 23 * total + getValue(i);
            total = 23 * total + getFieldType(i).hashCode();
        }
        total += getChronology().hashCode();
        return total;
    }

    public int compareTo(PartialDateTime partial) {
        if (this == partial) {
            return 0;
        }
        // Partials whose size or field types differ are not comparable and raise
        // ClassCastException.
        if (size() != partial.size()) {
            throw new ClassCastException("ReadablePartial objects must have matching field types");
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (getFieldType(i) != partial.getFieldType(i)) {
                throw new ClassCastException("ReadablePartial objects must have matching field types");
            }
        }
        size = size();
        // Values compare in index order and the first differing index decides; example: values
        // 2024,3 against 2024,5 give -1. The chronology is not compared.
        for (int i = 0; i < size; i++) {
            if (getValue(i) > partial.getValue(i)) {
                return 1;
            } else if (getValue(i) < partial.getValue(i)) {
                return -1;
            }
        }
        return 0;
    }

    public boolean isBefore(PartialDateTime partial) {
        // Null is rejected with IllegalArgumentException before any comparison.
        if (partial == null) {
            throw new IllegalArgumentException("Partial cannot be null");
        }
        return compareTo(partial) < 0;
    }

    public boolean isAfter(PartialDateTime partial) {
        if (partial == null) {
            throw new IllegalArgumentException("Partial cannot be null");
        }
        return compareTo(partial) > 0;
    }
}
