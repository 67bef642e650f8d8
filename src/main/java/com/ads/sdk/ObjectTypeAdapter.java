/*
 * Treats incoming values as strings. `toIntArrayWithOptions` first switches the calendar to the
 * options' time zone when one is given, then parses the string with options resolved for that
 * calendar into field values. `getDefaultLong` converts the string using the converter registered
 * for the calendar.
 */
package com.ads.sdk;

public class ObjectTypeAdapter extends BaseFieldHandler implements Sink2, OptionsHandler, TypeAdapterMarker, ShapeElement, Named {
    public static final ObjectTypeAdapter INSTANCE = new ObjectTypeAdapter();

    @Override
    public Class<?> getValueType() {
        return String.class;
    }

    @Override
    public int[] toIntArrayWithOptions(PartialDateTime pdt, Object obj, CalendarBase calSys, ConversionOptions options) {
        if (options.getZone() != null) {
            calSys = calSys.forZone(options.getZone());
        }
        return calSys.fieldValues(pdt, options.resolve(calSys).parse((String) obj));
    }

    @Override
    public long getDefaultLong(Object obj, CalendarBase cb) {
        final String value = (String) obj;
        return TypeConverters.getInstance().forType(cb).toLong(value);
    }
}
