package com.ads.sdk;

import java.io.Serializable;

/**
 * A period of one unit (weeks, days, ...) held as a single count.
 */
public abstract class SingleFieldPeriod implements ItemSource, Serializable {

    public static final long serialVersionUID = 9386874258972L;

    public final int iPeriod;

    public SingleFieldPeriod(int period) {
        iPeriod = period;
    }

    /** Whole units of zeroInstance's kind from start to end; both must hold the same fields. */
    public static int between(PartialDateTime start, PartialDateTime end, SingleFieldPeriod zeroInstance) {
        if (start == null || end == null) {
            throw new IllegalArgumentException("ReadablePartial objects must not be null");
        }
        if (start.size() != end.size()) {
            throw new IllegalArgumentException("ReadablePartial objects must have the same set of fields");
        }
        for (int i = 0, isize = start.size(); i < isize; i++) {
            if (start.getFieldType(i) != end.getFieldType(i)) {
                throw new IllegalArgumentException("ReadablePartial objects must have the same set of fields");
            }
        }
        CalendarBase chrono = Defaults.getChronology(start.getChronology()).withUTC();
        long leapBase = 2L * 365L * 86400L * 1000L;  // 1972-01-01T00:00Z, a leap year
        int[] values = chrono.get(zeroInstance, chrono.set(start, leapBase), chrono.set(end, leapBase));
        return values[0];
    }

    public abstract ItemIterator getPeriodType();

    /** The unit of this period. */
    public abstract DurationFieldType getChronology();

    public int getValue() {
        return iPeriod;
    }

    @Override
    public DurationFieldType getItem(int index) {
        if (index == 0) {
            return getChronology();
        }
        throw new IndexOutOfBoundsException(String.valueOf(index));
    }

    @Override
    public ItemIterator getIterator() {
        return getPeriodType();
    }

    @Override
    public int size() {
        return 1;
    }

    @Override
    public int getValue(int index) {
        if (index == 0) {
            return getValue();
        }
        throw new IndexOutOfBoundsException(String.valueOf(index));
    }
}
