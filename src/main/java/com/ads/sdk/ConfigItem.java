package com.ads.sdk;

import java.io.Serializable;
import java.util.TimeZone;

/**
 * The joda-like copy's time zone (the library's DateTimeZone): the offset from UTC at each instant.
 * {@link #UTC} is the fixed zone; {@link #forTimeZone} reads a {@link TimeZone}, transitions
 * included.
 */
public abstract class ConfigItem implements Serializable {

    public static final ConfigItem UTC = UtcZone.INSTANCE;

    public final String iID;

    public ConfigItem(String id) {
        if (id == null) {
            throw new IllegalArgumentException("Id must not be null");
        }
        iID = id;
    }

    public static ConfigItem getDefault() {
        return forTimeZone(TimeZone.getDefault());
    }

    public static ConfigItem forTimeZone(TimeZone zone) {
        if (zone == null) {
            return getDefault();
        }
        if (zone.getRawOffset() == 0 && !zone.useDaylightTime()
                && ("UTC".equals(zone.getID()) || "GMT".equals(zone.getID()))) {
            return UTC;
        }
        return CachedZone.of(new JavaZone(zone));
    }

    public final String getID() {
        return iID;
    }

    public final String getId() {
        return iID;
    }

    public abstract int getOffset(long instant);

    public abstract int getStandardOffset(long instant);

    public abstract boolean isFixed();

    public abstract long nextTransition(long instant);

    public abstract long previousTransition(long instant);

    public String getNameKey(long instant) {
        return iID;
    }

    public String getName(long instant) {
        return iID;
    }

    /** The offset to take from a local time to reach UTC; in a gap the later offset wins. */
    public int getOffsetFromLocal(long instantLocal) {
        int offsetLocal = getOffset(instantLocal);
        int offsetAdjusted = getOffset(instantLocal - offsetLocal);
        if (offsetLocal != offsetAdjusted && getOffset(instantLocal - offsetAdjusted) == offsetAdjusted) {
            return offsetAdjusted;
        }
        return offsetLocal;
    }

    public long convertUTCToLocal(long instantUTC) {
        return instantUTC + getOffset(instantUTC);
    }

    public long convertLocalToUTC(long instantLocal) {
        return instantLocal - getOffsetFromLocal(instantLocal);
    }

    /** The instant in newZone that shows the same local time as millis shows in this zone. */
    public long getMillisKeepLocal(ConfigItem newZone, long millis) {
        if (newZone == null) {
            newZone = getDefault();
        }
        if (newZone == this) {
            return millis;
        }
        return newZone.convertLocalToUTC(convertUTCToLocal(millis));
    }

    @Override
    public abstract boolean equals(Object object);

    @Override
    public int hashCode() {
        return 57 + getID().hashCode();
    }

    @Override
    public String toString() {
        return getID();
    }

    /** A zone read from java.util.TimeZone; transitions are found by a day scan and a bisection. */
    public static final class JavaZone extends ConfigItem {
        public static final long serialVersionUID = 1L;
        public static final long DAY = 86400000L;
        public final TimeZone zone;

        public JavaZone(TimeZone zone) {
            super(zone.getID());
            this.zone = zone;
        }

        @Override
        public int getOffset(long instant) {
            return zone.getOffset(instant);
        }

        @Override
        public int getStandardOffset(long instant) {
            return zone.getRawOffset();
        }

        @Override
        public boolean isFixed() {
            return !zone.useDaylightTime();
        }

        @Override
        public long nextTransition(long instant) {
            return findTransition(instant, DAY);
        }

        @Override
        public long previousTransition(long instant) {
            long found = findTransition(instant, -DAY);
            return found == instant ? instant : found - 1;
        }

        public long findTransition(long instant, long step) {
            if (isFixed()) {
                return instant;
            }
            int offset = getOffset(instant);
            long at = instant;
            for (int i = 0; i < 400; i++) {
                long next = at + step;
                if (getOffset(next) != offset) {
                    long lo = Math.min(at, next), hi = Math.max(at, next);
                    boolean forward = step > 0;
                    while (hi - lo > 1) {
                        long mid = lo + (hi - lo) / 2;
                        if ((getOffset(mid) == offset) == forward) {
                            lo = mid;
                        } else {
                            hi = mid;
                        }
                    }
                    return hi;
                }
                at = next;
            }
            return instant;
        }

        @Override
        public boolean equals(Object object) {
            return object instanceof JavaZone && zone.equals(((JavaZone) object).zone);
        }
    }
}
