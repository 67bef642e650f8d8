/*
 * Gives instant types a shared base built only on getMillis() and getChronology(). Ordering,
 * equality, hashing, before-checks and conversions to other date types all derive from those two
 * abstract values, so a subclass supplies just them. Ordering looks at millis alone, while
 * equality also needs matching chronologies.
 */
package com.ads.sdk;

import org.joda.convert.ToString;

public abstract class AbstractInstant implements ReadableInstant {

    @Override
    public int compareTo(ReadableInstant instant) {
        if (this == instant) {
            return 0;
        }
        // Despite the names, thisMillis holds the other instant's value and thatMillis this one's;
        // own 100 against other 200 gives -1, so earlier instants sort first.
        long thisMillis = instant.getMillis();
        long thatMillis = getMillis();
        if (thatMillis == thisMillis) {
            return 0;
        }
        if (thatMillis < thisMillis) {
            return -1;
        }
        return 1;
    }

    @Override
    public boolean equals(Object readableInstant) {
        if (this == readableInstant) {
            return true;
        }
        if (!(readableInstant instanceof ReadableInstant)) {
            return false;
        }

        ReadableInstant otherInstant = (ReadableInstant) readableInstant;
        return (getMillis() == otherInstant.getMillis() && FieldUtils.isEqual(getChronology(), otherInstant.getChronology()));
    }

    public ConfigItem getZone() {
        return getChronology().getZone();
    }

    @Override
    public int hashCode() {
        // XORs the high and low 32 bits of the millis into an int, then adds the chronology's
        // hash, so both values that equals() compares feed the hash.
        return (int) (getMillis() ^ (getMillis() >>> 32)) + getChronology().hashCode();
    }

    @Override
    public boolean isBefore(ReadableInstant instant) {
        return isBefore(Defaults.getInstantMillis(instant));
    }

    public boolean isBefore(long millis) {
        return getMillis() < millis;
    }

    @Override
    public Instant toInstant() {
        return new Instant(getMillis());
    }

    public LocalDateTime toLocalDateTime() {
        // The zone comes from this instant's chronology, as in getZone().
        return new LocalDateTime(getMillis(), getZone());
    }

    public MutableDateTime toMutableDateTime() {
        return new MutableDateTime(getMillis(), getZone());
    }

    @Override
    @ToString
    public String toString() {
        return InstantFormats.standard().format(this);
    }
}
