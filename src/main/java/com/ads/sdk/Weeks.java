/*
 * Whole-week period built on SingleFieldPeriod, with shared instances for common counts. of
 * returns a cached instance for 0 to 3 and the int extremes and a new one otherwise; readResolve
 * routes deserialized values through of so those cached instances are reused. between computes the
 * week count between two partial date-times.
 */
package com.ads.sdk;

import org.joda.convert.ToString;

public final class Weeks extends SingleFieldPeriod {

    public static final long serialVersionUID = 87525275727380866L;

    public static final Weeks ZERO = new Weeks(0);
    public static final Weeks ONE = new Weeks(1);
    public static final Weeks TWO = new Weeks(2);
    public static final Weeks THREE = new Weeks(3);
    public static final Weeks MAX_WEEKS = new Weeks(Integer.MAX_VALUE);
    public static final Weeks MIN_WEEKS = new Weeks(Integer.MIN_VALUE);

    static {
        PeriodFormats.getFormatter().withOptions(ItemIterator.weeks());
    }

    public static Weeks of(int weeks) {
        switch (weeks) {
            case 0:
                return ZERO;
            case 1:
                return ONE;
            case 2:
                return TWO;
            case 3:
                return THREE;
            case Integer.MAX_VALUE:
                return MAX_WEEKS;
            case Integer.MIN_VALUE:
                return MIN_WEEKS;
            default:
                return new Weeks(weeks);
        }
    }

    public static Weeks between(
            PartialDateTime start, PartialDateTime end) {
        // When both endpoints are ResponseData, the count comes straight from their local millis
        // in start's chronology, with end's passed before start's; any other pair uses the generic
        // path with ZERO as the template.
        if (!(start instanceof ResponseData) ||
                !(end instanceof ResponseData)) {
            return of(SingleFieldPeriod.between(start, end, ZERO));
        }
        else {
            return of(
                    Defaults.getChronology(start.getChronology()).weeks().getDifference(
                            ((ResponseData) end).getLocalMillis(),
                            ((ResponseData) start).getLocalMillis()));
        }
    }

    /**
     * Deserialization goes through of, so a stream holding 2 yields the shared TWO instance rather
     * than a duplicate.
     */
    private Object readResolve() {
        return of(this.getValue());
    }

    public Weeks(int weeks) {
        super(weeks);
    }

    @Override
    public ItemIterator getPeriodType() {
        return ItemIterator.weeks();
    }

    @Override
    public DurationFieldType getChronology() {
        return DurationFieldType.weeks();
    }

    public int getWeeks() {
        return this.getValue();
    }

    @Override
    @ToString
    public String toString() {
        // ISO-8601 style text, e.g. 3 weeks gives "P3W" and -1 gives "P-1W".
        return "P" + String.valueOf(this.getValue()) + "W";
    }
}
