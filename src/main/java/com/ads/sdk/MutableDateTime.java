package com.ads.sdk;

import java.io.Serializable;

/**
 * An instant that can be changed, read in the ISO chronology of a zone.
 */
public class MutableDateTime extends AbstractInstant implements Serializable {

    public static final long serialVersionUID = 2852608688135209575L;

    public long iMillis;
    public final CalendarBase iChronology;

    public MutableDateTime(long instant, ConfigItem zone) {
        iMillis = instant;
        iChronology = ISOChronology.getInstance(zone);
    }

    @Override
    public long getMillis() {
        return iMillis;
    }

    @Override
    public CalendarBase getChronology() {
        return iChronology;
    }
}
