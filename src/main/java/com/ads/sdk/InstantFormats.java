package com.ads.sdk;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * ISO text of instants: yyyy-MM-dd'T'HH:mm:ss.SSS with the zone's offset.
 */
public final class InstantFormats {

    public static final InstantFormats STANDARD = new InstantFormats("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

    public final String pattern;

    public InstantFormats(String pattern) {
        this.pattern = pattern;
    }

    public static InstantFormats standard() {
        return STANDARD;
    }

    public String format(ReadableInstant instant) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        ConfigItem zone = instant.getChronology().getZone();
        format.setTimeZone(zone instanceof CachedZone && ((CachedZone) zone).source instanceof ConfigItem.JavaZone
                ? ((ConfigItem.JavaZone) ((CachedZone) zone).source).zone : TimeZone.getTimeZone("UTC"));
        return format.format(new Date(instant.getMillis()));
    }
}
