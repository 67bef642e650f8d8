package com.ads.sdk;

import java.io.Serializable;

/**
 * An immutable instant, read in the ISO chronology in UTC.
 */
public final class Instant extends AbstractInstant implements Serializable {

    public static final long serialVersionUID = 3299096530934209741L;

    public final long iMillis;

    public Instant(long instant) {
        iMillis = instant;
    }

    @Override
    public long getMillis() {
        return iMillis;
    }

    @Override
    public CalendarBase getChronology() {
        return ISOChronology.getInstanceUTC();
    }
}
