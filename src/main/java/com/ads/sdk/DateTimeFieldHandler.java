/*
 * Adapts PartialDateTime objects for a field-handler framework. It reports PartialDateTime as its
 * supported type, picks a chronology, and copies field values out of a partial into an int array
 * that the chronology then validates.
 */
package com.ads.sdk;

public class DateTimeFieldHandler
        extends BaseFieldHandler
        implements PartialValuesProvider {

    public static final DateTimeFieldHandler INSTANCE = new DateTimeFieldHandler();

    @Override
    public CalendarBase getCalendar(final Object object, CalendarBase chrono) {
        // An explicitly passed chronology wins; only a null one falls back to the object's own
        // chronology via Defaults.
        if (chrono == null) {
            chrono = Defaults.getChronology(((PartialDateTime) object).getChronology());
        }
        return chrono;
    }

    @Override
    public int[] getPartialValues(PartialDateTime fieldSet, Object instant, CalendarBase chrono) {
        // Throws ClassCastException if instant is not a PartialDateTime.
        final PartialDateTime partial = (PartialDateTime) instant;
        final int size = fieldSet.size();
        final int[] values = new int[size];
        for (int i = 0; i < size; i++) {
            // values[i] holds the field named by fieldSet at position i, so the array follows
            // fieldSet order, not the order of fields inside instant.
            values[i] = partial.get(fieldSet.getFieldType(i));
        }
        // chrono must be non-null here, and validation runs only after all fields are read.
        chrono.validate(fieldSet, values);
        return values;
    }

    @Override
    public Class<?> getSupportedType() {
        return PartialDateTime.class;
    }

}
