package com.ads.sdk;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The ISO calendar: the Gregorian calendar with ISO weeks (Monday first, week 1 holds the first
 * Thursday), one shared instance per zone.
 */
public final class ISOChronology extends AssembledCalendar {

    public static final long serialVersionUID = -6212696554273812441L;
    public static final ConcurrentHashMap<ConfigItem, ISOChronology> cache = new ConcurrentHashMap<>();
    public static final ISOChronology INSTANCE_UTC = new ISOChronology(GregorianChronology.getDefaultInstance());

    public ISOChronology(CalendarBase base) {
        super(base, null);
    }

    public static ISOChronology getInstanceUTC() {
        return INSTANCE_UTC;
    }

    public static ISOChronology getInstance() {
        return getInstance(ConfigItem.getDefault());
    }

    public static ISOChronology getInstance(ConfigItem zone) {
        if (zone == null) {
            zone = ConfigItem.getDefault();
        }
        if (zone == ConfigItem.UTC) {
            return INSTANCE_UTC;
        }
        ISOChronology chrono = cache.get(zone);
        if (chrono == null) {
            chrono = new ISOChronology(ZoneWrapper.wrap(INSTANCE_UTC, zone));
            ISOChronology oldChrono = cache.putIfAbsent(zone, chrono);
            if (oldChrono != null) {
                chrono = oldChrono;
            }
        }
        return chrono;
    }

    @Override
    public void assemble(Fields fields) {
    }

    @Override
    public CalendarBase withUTC() {
        return INSTANCE_UTC;
    }

    @Override
    public CalendarBase withZone(ConfigItem zone) {
        return zone == getZone() ? this : getInstance(zone);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ISOChronology && getZone().equals(((ISOChronology) obj).getZone());
    }

    @Override
    public int hashCode() {
        return "ISO".hashCode() * 11 + getZone().hashCode();
    }

    @Override
    public String toString() {
        return "ISOChronology[" + getZone().getID() + ']';
    }
}
