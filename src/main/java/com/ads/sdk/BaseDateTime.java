package com.ads.sdk;

/**
 * A partial whose fields come from its chronology by index.
 */
public abstract class BaseDateTime extends SerializableSuperBase {

    public abstract DateTimeField getField(int index, CalendarBase chrono);

    @Override
    public CalendarField getFieldForChronology(int index, CalendarBase chrono) {
        return getField(index, chrono);
    }

    public int indexOf(Zone type) {
        for (int i = 0, isize = size(); i < isize; i++) {
            if (getFieldType(i) == type) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int get(Zone type) {
        int index = indexOf(type);
        if (index == -1) {
            throw new IllegalArgumentException("Field '" + type + "' is not supported");
        }
        return getValue(index);
    }

    @Override
    public boolean isSupported(Zone type) {
        return indexOf(type) != -1;
    }
}
