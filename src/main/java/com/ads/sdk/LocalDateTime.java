package com.ads.sdk;

import java.io.Serializable;

/**
 * A date and time of day without a zone: the local time that an instant shows in a zone.
 */
public final class LocalDateTime implements Serializable {

    public static final long serialVersionUID = -268716875315837168L;

    /** The local millis: the instant plus the zone's offset then. */
    public final long iLocalMillis;
    public final CalendarBase iChronology;

    public LocalDateTime(long instant, ConfigItem zone) {
        iLocalMillis = (zone == null ? ConfigItem.getDefault() : zone).convertUTCToLocal(instant);
        iChronology = ISOChronology.getInstanceUTC();
    }
}
