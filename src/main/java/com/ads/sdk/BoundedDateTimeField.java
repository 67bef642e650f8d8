/*
 * Implements a year field on top of a chronology. Reads and writes go to the chronology's year
 * methods, and set checks each value against its minimum and maximum years. Rounding uses the
 * start-of-year instant from getYearMillis, so remainder is the offset into the current year. add
 * accepts one year past either bound, while addWrapped and addWithDuration go through set and so
 * keep the strict range.
 */
package com.ads.sdk;

public class BoundedDateTimeField extends PreciseDurationField {
	
    public final DateFieldBase chronology;

    public BoundedDateTimeField(DateFieldBase chronology)
    {
        // The unit length passed up is the chronology's average year in milliseconds.
        super(Zone.year(), chronology.getAverageMillisPerYear());
        this.chronology = chronology;
    }

    @Override
    public boolean isLenient()
    {
        return false;
    }

    @Override
    public int get(long l)
    {
        return chronology.getYear(l);
    }

    @Override
    public long set(long l, int i)
    {
        FieldUtils.verifyValueBounds(this, i, chronology.getMinYear(), chronology.getMaxYear());
        return chronology.setYear(l, i);
    }

    @Override
    public DurationField getDurationField()
    {
        return chronology.years();
    }

    @Override
    public int getMinimumValue()
    {
        return chronology.getMinYear();
    }

    @Override
    public int getMaximumValue()
    {
        return chronology.getMaxYear();
    }

    @Override
    public long roundFloor(long l)
    {
        // The floor is the first instant of the year that contains l.
        return chronology.getYearMillis(get(l));
    }

    @Override
    public long roundCeiling(long l)
    {
        int i = get(l);
        // Example: an instant exactly at the start of 2020 is returned unchanged, while any later
        // instant in 2020 moves to the start of 2021.
        if(l != chronology.getYearMillis(i))
            l = chronology.getYearMillis(i + 1);
        return l;
    }

    @Override
    public long remainder(long l)
    {
        return l - roundFloor(l);
    }

    @Override
    public boolean isLeap(long l)
    {
        return chronology.isLeapYear(get(l));
    }

    // Allows one year beyond the bounds on each side.
    @Override
    public long add(long l, int i)
    {
        if(i == 0)
            return l;
        // For i of 0 the early return skips every check; otherwise the sum goes through safeAdd
        // before the looser bound check.
        int year = FieldUtils.safeAdd(get(l), i);
        FieldUtils.verifyValueBounds(this, year, chronology.getMinYear() - 1, chronology.getMaxYear() + 1);
        return chronology.setYear(l, year);
    }

    @Override
    public long addWrapped(long l, int i)
    {
        if(i == 0)
        {
            return l;
        } else
        {
            int j = get(l);
            int k = FieldUtils.safeAdd(j, i);
            // No wrapping takes place here: the new year goes to set, which rejects any year
            // outside the chronology's range.
            return set(l, k);
        }
    }

    @Override
    public long getDifferenceAsLong(long l, long l1)
    {
        // When the first instant is earlier, the arguments are swapped and the result negated, so
        // getYearDifference always gets the later instant first.
        if(l < l1)
            return -chronology.getYearDifference(l1, l);
        else
            return chronology.getYearDifference(l, l1);
    }

    @Override
    public DurationField getRangeDurationField()
    {
        return null;
    }

    @Override
    public long addWithDuration(long l, long l1)
    {
        // The long amount is narrowed through safeToInt before it is applied as a count of years.
        int i = FieldUtils.safeToInt(l1);
        return addWrapped(l, i);
    }
}
