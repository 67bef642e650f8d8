/*
 * Base converter whose defaults ignore the input object: the chronology comes from Defaults and
 * the instant is the current time. toIntArray splits that instant into fragment field values.
 */
package com.ads.sdk;

public abstract class BaseFieldHandler implements ShapeContent {
    public CalendarBase getDefaultValue(Object val, CalendarBase chrono) {
        return Defaults.getChronology(chrono);
    }

    public long getDefaultLong(Object val, CalendarBase chrono) {
        return Defaults.currentTimeMillis();
    }

    @Override
    public String toString() {
        return "Converter[" + (getSupportedType() == null ? "null" : getSupportedType().getName()) + "]";
    }

    /**
     * Unless a subclass overrides getDefaultLong, this returns field values for the current time.
     */
    public int[] toIntArray(PartialDateTime fragment, Object object, CalendarBase chrono) {
        return chrono.get(fragment, getDefaultLong(object, chrono));
    }

    public int[] toIntArrayWithOptions(PartialDateTime fragment, Object object, CalendarBase chrono, DateFormats.Format options) {
        return toIntArray(fragment, object, chrono);
    }
}
