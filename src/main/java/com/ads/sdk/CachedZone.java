/*
 * Wraps another ConfigItem and caches its offset, standard offset and name-key answers per 2^32 ms
 * period. getInfo hashes an instant's period number into a power-of-two slot array and, on a miss,
 * createInfo builds a chain of CacheEntry nodes for every source transition inside that period.
 * Each node then computes its values lazily from the source on first use. Transition lookups,
 * equality and hashing go straight to the wrapped zone.
 */
package com.ads.sdk;

public class CachedZone extends ConfigItem {
    public static final long serialVersionUID = 5472298452022250685L;
    /**
     * One less than the power-of-two slot count set in the static block, so key & CACHE_MASK picks
     * a slot.
     */
    public static final int CACHE_MASK;
    /** The zone being wrapped. */
    public final ConfigItem source;
    /** The most recently accessed zone offset info. */
    public final transient CacheEntry[] cache = new CacheEntry[CACHE_MASK + 1];

    /**
     * Wraps another time zone, adding a cache to the computation
     * of local time from UTC.
     *
     * @param zone  the base zone to cache, not null
     */
    public CachedZone(ConfigItem zone) {
        // Reuses the wrapped zone's ID, so the wrapper reports the same ID as its source.
        super(zone.getID());
        this.source = zone;
    }

    @Override
    public int getOffset(long instant) {
        return getInfo(instant).getOffset(instant);
    }

    public final CacheEntry getInfo(long millis) {
        // Each key spans 2^32 ms, about 49.7 days; e.g. millis 0x100000005 gives key 1, which
        // lands in slot 1 under the default mask 511.
        int key = (int) (millis >> 32);
        CacheEntry info = cache[key & CACHE_MASK];
        // Keys that share low bits (1 and 513 with mask 511) compete for one slot, so the stored
        // entry's own key is compared before reuse and the slot is overwritten on mismatch.
        if (info == null || (int) (info.millis >> 32) != key) {
            info = createInfo(millis);
            cache[key & CACHE_MASK] = info;
        }
        return info;
    }

    public final CacheEntry createInfo(long millis) {
        // Clearing the low 32 bits gives the first millisecond of the period containing millis;
        // periodEnd below sets them all to get its last millisecond.
        long startAtMidnight = millis & ~0xffffffffL;

        CacheEntry head = new CacheEntry(source, startAtMidnight);
        CacheEntry chain = head;

        long period = startAtMidnight;
        long periodEnd = startAtMidnight | 0xffffffffL;

        while (true) {
            long nextTransition = source.nextTransition(period);
            // Stops when the source returns its input (no further transition) or the next
            // transition lies past this period; otherwise each transition adds a node, so the
            // chain is ordered by start time.
            if (nextTransition == period || nextTransition > periodEnd) {
                break;
            } else {
                period = nextTransition;
            }

            CacheEntry newEntry = new CacheEntry(source, period);
            chain.next = newEntry;
            chain = newEntry;
        }

        return head;
    }

    @Override
    public int getStandardOffset(long instant) {
        return getInfo(instant).getStandardOffset(instant);
    }

    @Override
    public long nextTransition(long instant) {
        return source.nextTransition(instant);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality and hash follow the wrapped zone, so two wrappers of equal zones match, while a
        // plain ConfigItem never equals a wrapper here.
        if (obj instanceof CachedZone) {
            CachedZone cached = (CachedZone) obj;
            return source.equals(cached.source);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return source.hashCode();
    }

    @Override
    public long previousTransition(long instant) {
        return source.previousTransition(instant);
    }

    @Override
    public String getNameKey(long instant) {
        return getInfo(instant).getNameKey(instant);
    }

    public static CachedZone of(ConfigItem zone) {
        // Returns an existing wrapper as is instead of wrapping it a second time.
        if (zone instanceof CachedZone) {
            return (CachedZone) zone;
        }
        return new CachedZone(zone);
    }

    @Override
    public boolean isFixed() {
        return source.isFixed();
    }

    /**
     * One node of a period's chain: millis is where this node's rule starts, and next is the
     * following transition in the same period, or null.
     */
    public static final class CacheEntry {
        public final long millis;
        public final ConfigItem zone;

        /**
         * Integer.MIN_VALUE and null mean not yet computed; each value is fetched from the zone at
         * this node's start time on first use.
         */
        public int cachedOffset = Integer.MIN_VALUE;
        public int cachedStandardOffset = Integer.MIN_VALUE;
        public String nameKey = null;

        public CacheEntry next;

        public CacheEntry(ConfigItem zone, long millis) {
            this.millis = millis;
            this.zone = zone;
        }

        public int getOffset(long millis) {
            // Recurses forward while the query is at or past the next node's start; e.g. with
            // nodes at 0 and 1000, a query of 1500 is answered by the second node.
            CacheEntry e = next;
            if (e != null && millis >= e.millis) {
                return e.getOffset(millis);
            }

            if (cachedOffset == Integer.MIN_VALUE) {
                cachedOffset = zone.getOffset(this.millis);
            }
            return cachedOffset;
        }

        public String getNameKey(long millis) {
            CacheEntry e = next;
            if (e != null && millis >= e.millis) {
                return e.getNameKey(millis);
            }

            if (nameKey == null) {
                nameKey = zone.getNameKey(this.millis);
            }
            return nameKey;
        }

        public int getStandardOffset(long millis) {
            CacheEntry e = next;
            if (e != null && millis >= e.millis) {
                return e.getStandardOffset(millis);
            }

            if (cachedStandardOffset == Integer.MIN_VALUE) {
                cachedStandardOffset = zone.getStandardOffset(this.millis);
            }
            return cachedStandardOffset;
        }
    }

    static {
        // Initialize the cache if not set via a system property.
        int cacheSize = 512;
        Integer cacheSizeObj = null;
        try {
            // A system property may override the default of 512 slots.
            cacheSizeObj = Integer.getInteger("org.joda.time.tz.CachedDateTimeZone.size");
        } catch (SecurityException e) {
            // This exception can be thrown if a security manager
            // exists and it denies the permission to access the property.
        }
        // Rounds the requested size up to a power of two: 600 gives value 599, ten shifts, 1024
        // slots; 512 gives 511, nine shifts, 512; 1 or less gives one slot.
        if (cacheSizeObj != null) {
            // Get specified size.
            int value = cacheSizeObj.intValue();
            // Ensure minimum size of 1.
            value--;
            int shift = 0;
            while (value > 0) {
                shift++;
                value >>= 1;
            }
            cacheSize = 1 << shift;
        }
        CACHE_MASK = cacheSize - 1;
    }
}
