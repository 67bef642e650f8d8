package com.ads.sdk;

/**
 * A period in days.
 */
public final class Days extends SingleFieldPeriod {

    public static final long serialVersionUID = 87525275727380865L;
    public static final Days ZERO = new Days(0);

    public Days(int days) {
        super(days);
    }

    public static Days between(PartialDateTime start, PartialDateTime end) {
        if (start instanceof ResponseData && end instanceof ResponseData) {
            CalendarBase chrono = Defaults.getChronology(start.getChronology());
            return new Days(chrono.days().getDifference(
                    ((ResponseData) end).getLocalMillis(), ((ResponseData) start).getLocalMillis()));
        }
        return new Days(SingleFieldPeriod.between(start, end, ZERO));
    }

    @Override
    public ItemIterator getPeriodType() {
        return new ItemIterator("Days", new DurationFieldType[]{DurationFieldType.days()}, null);
    }

    @Override
    public DurationFieldType getChronology() {
        return DurationFieldType.days();
    }

    public int getDays() {
        return getValue();
    }

    @Override
    public String toString() {
        return "P" + getValue() + "D";
    }
}
