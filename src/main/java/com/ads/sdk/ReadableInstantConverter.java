package com.ads.sdk;

public class ReadableInstantConverter extends BaseFieldHandler implements Sink2, IntArrayConverter {

    public static final ReadableInstantConverter INSTANCE = new ReadableInstantConverter();

    /**
     * Gets the chronology, falling back to the instant's own chronology
     * when none is given.
     */
    @Override
    public CalendarBase getDefaultValue(Object instant, CalendarBase chrono) {
        // An explicit chronology wins; only null falls back to the instant's own.
        if (chrono == null) {
            // use instant's chronology
            chrono = Defaults.getChronology(((ReadableInstant) instant).getChronology());
        }
        return chrono;
    }

    @Override
    public long getDefaultLong(Object instant, CalendarBase calendar) {
        // instant must be a ReadableInstant, as getSupportedType declares; anything else throws
        // ClassCastException.
        return ((ReadableInstant) instant).getMillis();
    }

    @Override
    public Class<?> getSupportedType() {
        return ReadableInstant.class;
    }

}
