package com.ads.sdk;

/**
 * The arithmetic of a year/month/day calendar counted in millis from 1970 (UTC): which year,
 * month and day an instant falls in, and the millis where each begins. Subclasses give the year
 * rules (leap years, month lengths); {@link #assemble} builds the chronology's fields on them.
 */
public abstract class DateFieldBase extends AssembledCalendar {

    public static final long serialVersionUID = 8283225332206808863L;
    public static final long SECOND = 1000L;
    public static final long MINUTE = 60000L;
    public static final long HOUR = 3600000L;
    public static final long DAY = 86400000L;
    public static final long WEEK = 604800000L;
    public static final int CACHE_SIZE = 1 << 10;
    public static final int CACHE_MASK = CACHE_SIZE - 1;

    public final int iMinDaysInFirstWeek;
    public final transient long[] iYearStarts = new long[CACHE_SIZE];
    public final transient int[] iCachedYears = new int[CACHE_SIZE];

    public DateFieldBase(CalendarBase base, Object param, int minDaysInFirstWeek) {
        super(base, param);
        if (minDaysInFirstWeek < 1 || minDaysInFirstWeek > 7) {
            throw new IllegalArgumentException("Invalid min days in first week: " + minDaysInFirstWeek);
        }
        iMinDaysInFirstWeek = minDaysInFirstWeek;
    }

    public abstract boolean isLeapYear(int year);

    /** The millis of the first instant of the year, computed. */
    public abstract long getYearMillis(int year);

    public abstract long getAverageMillisPerYear();

    public abstract long getAverageMillisPerYearDividedByTwo();

    public abstract long getAverageMillisPerMonth();

    public abstract int getMinYear();

    public abstract int getMaxYear();

    /** Half the millis from year 0 to 1970: where {@link #getYear} starts its estimate. */
    public abstract long getMaxMillis();

    /** The month length that setting the day to value may use: 28 for days 1 to 28. */
    public abstract int getMaxDayOfMonth(long instant, int value);

    public abstract int getDaysInMonth(int year, int month);

    /** The month's length in a leap year. */
    public abstract int getLeapDaysInMonth(int month);

    public abstract int getMonthOfYear(long instant, int year);

    public abstract long setYear(long instant, int year);

    public abstract boolean isLeapDay(long instant);

    /** Millis from the start of the year to the start of the month. */
    public abstract long getMonthStartMillis(int year, int month);

    /** Whole years from subtrahend to minuend. */
    public abstract long getYearDifference(long minuendInstant, long subtrahendInstant);

    public int getMinimumDaysInFirstWeek() {
        return iMinDaysInFirstWeek;
    }

    /** The start of the year, cached. */
    public long getYearStartMillis(int year) {
        int index = year & CACHE_MASK;
        synchronized (iYearStarts) {
            if (iCachedYears[index] != year || (iYearStarts[index] == 0 && year != 1970)) {
                iYearStarts[index] = getYearMillis(year);
                iCachedYears[index] = year;
            }
            return iYearStarts[index];
        }
    }

    public int getYear(long instant) {
        long unitMillis = getAverageMillisPerYearDividedByTwo();
        long i2 = (instant >> 1) + getMaxMillis();
        if (i2 < 0) {
            i2 = i2 - unitMillis + 1;
        }
        int year = (int) (i2 / unitMillis);
        long yearStart = getYearStartMillis(year);
        long diff = instant - yearStart;
        if (diff < 0) {
            year--;
        } else if (diff >= DAY * 365L) {
            long oneYear = isLeapYear(year) ? DAY * 366L : DAY * 365L;
            if (yearStart + oneYear <= instant) {
                year++;
            }
        }
        return year;
    }

    public int getDayOfYear(long instant, int year) {
        return (int) ((instant - getYearStartMillis(year)) / DAY) + 1;
    }

    public int getDaysInYear(int year) {
        return isLeapYear(year) ? 366 : 365;
    }

    public int getDayOfMonth(long instant) {
        int year = getYear(instant);
        return getDayOfMonth(instant, year, getMonthOfYear(instant, year));
    }

    public int getDayOfMonth(long instant, int year, int month) {
        long dateMillis = getYearStartMillis(year) + getMonthStartMillis(year, month);
        return (int) ((instant - dateMillis) / DAY) + 1;
    }

    public int getDaysInMonthMax(long instant) {
        int year = getYear(instant);
        return getDaysInMonth(year, getMonthOfYear(instant, year));
    }

    /** The millis of the start of the given day. */
    public long getDateMillis(int year, int month, int dayOfMonth) {
        return getYearStartMillis(year) + getMonthStartMillis(year, month) + (dayOfMonth - 1) * DAY;
    }

    /** The millis into the day. */
    public long getMillisOfDay(long instant) {
        return instant >= 0 ? instant % DAY : DAY - 1 + ((instant + 1) % DAY);
    }

    public int getDayOfWeek(long instant) {
        return (int) Math.floorMod(Math.floorDiv(instant, DAY) + 3, 7L) + 1;
    }

    @Override
    public long getDateTimeMillis(int year, int monthOfYear, int dayOfMonth, int millisOfDay) {
        CalendarBase base = getBase();
        if (base != null) {
            return base.getDateTimeMillis(year, monthOfYear, dayOfMonth, millisOfDay);
        }
        FieldUtils.verifyValueBounds(Zone.millisOfDay(), millisOfDay, 0, (int) DAY - 1);
        FieldUtils.verifyValueBounds(Zone.year(), year, getMinYear(), getMaxYear());
        FieldUtils.verifyValueBounds(Zone.monthOfYear(), monthOfYear, 1, 12);
        FieldUtils.verifyValueBounds(Zone.dayOfMonth(), dayOfMonth, 1, getDaysInMonth(year, monthOfYear));
        return getDateMillis(year, monthOfYear, dayOfMonth) + millisOfDay;
    }

    public DateTimeField dayOfMonthField() {
        return dayOfMonth();
    }

    public DateTimeField yearField() {
        return year();
    }

    public BaseDateTimeField getYearField() {
        return year().getDelegate();
    }

    public DurationField getYearsField() {
        return years();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + '[' + getZone().getID() + ']';
    }

    public static DateTimeField wrap(BaseDateTimeField field) {
        return new DateTimeField(field, field.getType()) {
        };
    }

    @Override
    public void assemble(Fields fields) {
        fields.millis = MillisDurationField.INSTANCE;
        fields.seconds = new UnitDurationField(DurationFieldType.seconds(), SECOND);
        fields.minutes = new UnitDurationField(DurationFieldType.minutes(), MINUTE);
        fields.hours = new UnitDurationField(DurationFieldType.hours(), HOUR);
        fields.halfdays = new UnitDurationField(DurationFieldType.halfdays(), HOUR * 12);
        fields.days = new UnitDurationField(DurationFieldType.days(), DAY);
        fields.weeks = new UnitDurationField(DurationFieldType.weeks(), WEEK);

        fields.millisOfSecond = wrap(new CycleField(Zone.millisOfSecond(), fields.millis, 1000, 0));
        fields.millisOfDay = wrap(new CycleField(Zone.millisOfDay(), fields.millis, (int) DAY, 0));
        fields.secondOfMinute = wrap(new CycleField(Zone.secondOfMinute(), fields.seconds, 60, 0));
        fields.secondOfDay = wrap(new CycleField(Zone.secondOfDay(), fields.seconds, 86400, 0));
        fields.minuteOfHour = wrap(new CycleField(Zone.minuteOfHour(), fields.minutes, 60, 0));
        fields.minuteOfDay = wrap(new CycleField(Zone.minuteOfDay(), fields.minutes, 1440, 0));
        fields.hourOfDay = wrap(new CycleField(Zone.hourOfDay(), fields.hours, 24, 0));
        fields.hourOfHalfday = wrap(new CycleField(Zone.hourOfHalfday(), fields.hours, 12, 0));
        fields.clockhourOfDay = wrap(new CycleField(Zone.clockhourOfDay(), fields.hours, 24, 1));
        fields.clockhourOfHalfday = wrap(new CycleField(Zone.clockhourOfHalfday(), fields.hours, 12, 1));
        fields.halfdayOfDay = wrap(new CycleField(Zone.halfdayOfDay(), fields.halfdays, 2, 0));
        fields.dayOfWeek = wrap(new DayOfWeekField(fields.days));

        BoundedDateTimeField year = new BoundedDateTimeField(this);
        fields.year = wrap(year);
        fields.years = year.iDurationField;
        MonthField month = new MonthField();
        fields.monthOfYear = wrap(month);
        fields.months = month.getDurationField();
        fields.dayOfMonth = wrap(new DayField(Zone.dayOfMonth(), fields.days, 31));
        fields.dayOfYear = wrap(new DayField(Zone.dayOfYear(), fields.days, 366));
        fields.centuries = new UnitDurationField(DurationFieldType.centuries(), getAverageMillisPerYear() * 100) {
            @Override
            public long add(long instant, long value) {
                return setYear(instant, FieldUtils.safeToInt(getYear(instant) + value * 100));
            }

            @Override
            public long add(long instant, int value) {
                return add(instant, (long) value);
            }
        };
        fields.eras = new UnitDurationField(DurationFieldType.eras(), Long.MAX_VALUE) {
            @Override
            public boolean isSupported() {
                return false;
            }

            @Override
            public long add(long instant, long value) {
                throw new UnsupportedOperationException("eras field is unsupported");
            }

            @Override
            public long add(long instant, int value) {
                return add(instant, (long) value);
            }
        };
        fields.era = wrap(new BinaryValueField(this));
        fields.yearOfEra = wrap(new YearPartField(Zone.yearOfEra(), fields.years));
        fields.centuryOfEra = wrap(new YearPartField(Zone.centuryOfEra(), fields.centuries));
        fields.yearOfCentury = wrap(new YearPartField(Zone.yearOfCentury(), fields.years));
        fields.weekOfWeekyear = wrap(new WeekField(Zone.weekOfWeekyear(), fields.weeks));
        fields.weekyears = new UnitDurationField(DurationFieldType.weekyears(), getAverageMillisPerYear());
        fields.weekyear = wrap(new WeekField(Zone.weekyear(), fields.weekyears));
        fields.weekyearOfCentury = wrap(new WeekField(Zone.weekyearOfCentury(), fields.weekyears));
    }

    /** A time-of-day or similar field: a fixed unit that counts round a fixed range. */
    public static final class CycleField extends BaseDateTimeField {
        public final DurationField iUnit;
        public final long iUnitMillis;
        public final int iRange;
        public final int iMin;

        /** min 1 makes a clock field: 1 to range, where 0 shows as range. */
        public CycleField(Zone type, DurationField unit, int range, int min) {
            super(type);
            iUnit = unit;
            iUnitMillis = unit.getUnitMillis();
            iRange = range;
            iMin = min;
        }

        @Override
        public int get(long instant) {
            int value = (int) Math.floorMod(Math.floorDiv(instant, iUnitMillis), (long) iRange);
            return iMin == 1 && value == 0 ? iRange : value;
        }

        @Override
        public long set(long instant, int value) {
            FieldUtils.verifyValueBounds(this, value, getMinimumValue(), getMaximumValue());
            int raw = (int) Math.floorMod(Math.floorDiv(instant, iUnitMillis), (long) iRange);
            return instant + ((value == iRange ? 0 : value) - raw) * iUnitMillis;
        }

        @Override
        public long roundFloor(long instant) {
            return Math.floorDiv(instant, iUnitMillis) * iUnitMillis;
        }

        @Override
        public int getMinimumValue() {
            return iMin;
        }

        @Override
        public int getMaximumValue() {
            return iRange - 1 + iMin;
        }

        @Override
        public DurationField getDurationField() {
            return iUnit;
        }

        @Override
        public DurationField getRangeDurationField() {
            return null;
        }

        @Override
        public boolean isLenient() {
            return false;
        }
    }

    /** The day of the week, 1 (Monday) to 7 (Sunday). */
    public final class DayOfWeekField extends BaseDateTimeField {
        public final DurationField iDays;

        public DayOfWeekField(DurationField days) {
            super(Zone.dayOfWeek());
            iDays = days;
        }

        @Override
        public int get(long instant) {
            return getDayOfWeek(instant);
        }

        @Override
        public long set(long instant, int value) {
            FieldUtils.verifyValueBounds(this, value, 1, 7);
            return instant + (value - get(instant)) * DAY;
        }

        @Override
        public long roundFloor(long instant) {
            return Math.floorDiv(instant, DAY) * DAY;
        }

        @Override
        public int getMinimumValue() {
            return 1;
        }

        @Override
        public int getMaximumValue() {
            return 7;
        }

        @Override
        public String getAsText(int fieldValue, java.util.Locale locale) {
            return LocaleDateSymbols.getInstance(locale).getWeekday(fieldValue);
        }

        @Override
        public DurationField getDurationField() {
            return iDays;
        }

        @Override
        public DurationField getRangeDurationField() {
            return weeks();
        }

        @Override
        public boolean isLenient() {
            return false;
        }
    }

    /** The day of the month or of the year. */
    public final class DayField extends BaseDateTimeField {
        public final DurationField iDays;
        public final int iMax;

        public DayField(Zone type, DurationField days, int max) {
            super(type);
            iDays = days;
            iMax = max;
        }

        public boolean ofMonth() {
            return getType() == Zone.dayOfMonth();
        }

        @Override
        public int get(long instant) {
            return ofMonth() ? getDayOfMonth(instant) : getDayOfYear(instant, getYear(instant));
        }

        @Override
        public long set(long instant, int value) {
            int max = ofMonth() ? getMaxDayOfMonth(instant, value) : getDaysInYear(getYear(instant));
            FieldUtils.verifyValueBounds(this, value, 1, max);
            return instant + (value - get(instant)) * DAY;
        }

        @Override
        public long roundFloor(long instant) {
            return Math.floorDiv(instant, DAY) * DAY;
        }

        @Override
        public int getMinimumValue() {
            return 1;
        }

        @Override
        public int getMaximumValue() {
            return iMax;
        }

        @Override
        public int getMaximumValue(long instant) {
            return ofMonth() ? getDaysInMonthMax(instant) : getDaysInYear(getYear(instant));
        }

        @Override
        public DurationField getDurationField() {
            return iDays;
        }

        @Override
        public DurationField getRangeDurationField() {
            return ofMonth() ? months() : years();
        }

        @Override
        public boolean isLenient() {
            return false;
        }
    }

    /** The month of the year; adding months keeps the day, cut to the new month's length. */
    public final class MonthField extends PreciseDurationField {

        public MonthField() {
            super(Zone.monthOfYear(), getAverageMillisPerMonth());
        }

        @Override
        public int get(long instant) {
            return getMonthOfYear(instant, getYear(instant));
        }

        @Override
        public long set(long instant, int month) {
            FieldUtils.verifyValueBounds(this, month, 1, 12);
            int year = getYear(instant);
            int dayOfMonth = getDayOfMonth(instant, year, get(instant));
            int max = getDaysInMonth(year, month);
            return getDateMillis(year, month, Math.min(dayOfMonth, max)) + getMillisOfDay(instant);
        }

        @Override
        public long add(long instant, int months) {
            if (months == 0) {
                return instant;
            }
            int year = getYear(instant);
            int month = getMonthOfYear(instant, year);
            int dayOfMonth = getDayOfMonth(instant, year, month);
            long total = month - 1L + months;
            int newYear = FieldUtils.safeToInt(year + Math.floorDiv(total, 12L));
            int newMonth = (int) Math.floorMod(total, 12L) + 1;
            int max = getDaysInMonth(newYear, newMonth);
            return getDateMillis(newYear, newMonth, Math.min(dayOfMonth, max)) + getMillisOfDay(instant);
        }

        @Override
        public long roundFloor(long instant) {
            int year = getYear(instant);
            return getYearStartMillis(year) + getMonthStartMillis(year, getMonthOfYear(instant, year));
        }

        @Override
        public boolean isLeap(long instant) {
            int year = getYear(instant);
            return isLeapYear(year) && getMonthOfYear(instant, year) == 2;
        }

        @Override
        public int getMinimumValue() {
            return 1;
        }

        @Override
        public int getMaximumValue() {
            return 12;
        }

        @Override
        public DurationField getRangeDurationField() {
            return years();
        }

        @Override
        public boolean isLenient() {
            return false;
        }
    }

    /** Year of era (1 BC is 1), century of era and year of century. */
    public final class YearPartField extends BaseDateTimeField {
        public final DurationField iUnit;

        public YearPartField(Zone type, DurationField unit) {
            super(type);
            iUnit = unit;
        }

        public int yearOfEra(long instant) {
            int year = getYear(instant);
            return year <= 0 ? 1 - year : year;
        }

        @Override
        public int get(long instant) {
            int yearOfEra = yearOfEra(instant);
            if (getType() == Zone.centuryOfEra()) {
                return yearOfEra / 100;
            }
            return getType() == Zone.yearOfCentury() ? yearOfEra % 100 : yearOfEra;
        }

        @Override
        public long set(long instant, int value) {
            FieldUtils.verifyValueBounds(this, value, getMinimumValue(), getMaximumValue());
            int yearOfEra = yearOfEra(instant);
            int newYearOfEra = getType() == Zone.centuryOfEra() ? value * 100 + yearOfEra % 100
                    : getType() == Zone.yearOfCentury() ? yearOfEra - yearOfEra % 100 + value : value;
            return setYear(instant, getYear(instant) <= 0 ? 1 - newYearOfEra : newYearOfEra);
        }

        @Override
        public long roundFloor(long instant) {
            return getYearStartMillis(getYear(instant));
        }

        @Override
        public int getMinimumValue() {
            return getType() == Zone.yearOfEra() ? 1 : 0;
        }

        @Override
        public int getMaximumValue() {
            return getType() == Zone.yearOfCentury() ? 99
                    : getType() == Zone.centuryOfEra() ? getMaxYear() / 100 : getMaxYear();
        }

        @Override
        public DurationField getDurationField() {
            return iUnit;
        }

        @Override
        public DurationField getRangeDurationField() {
            return null;
        }

        @Override
        public boolean isLenient() {
            return false;
        }
    }

    /** ISO weeks: week 1 holds the year's first Thursday; weekyear is the year of that week. */
    public final class WeekField extends BaseDateTimeField {
        public final DurationField iUnit;

        public WeekField(Zone type, DurationField unit) {
            super(type);
            iUnit = unit;
        }

        public long thursday(long instant) {
            return instant + (4 - getDayOfWeek(instant)) * DAY;
        }

        public long firstThursday(int weekyear) {
            long jan4 = getDateMillis(weekyear, 1, 4);
            return thursday(jan4);
        }

        @Override
        public int get(long instant) {
            long thursday = thursday(instant);
            int weekyear = getYear(thursday);
            if (getType() == Zone.weekOfWeekyear()) {
                return (getDayOfYear(thursday, weekyear) - 1) / 7 + 1;
            }
            return getType() == Zone.weekyearOfCentury() ? Math.abs(weekyear) % 100 : weekyear;
        }

        @Override
        public long set(long instant, int value) {
            FieldUtils.verifyValueBounds(this, value, getMinimumValue(), getMaximumValue(instant));
            if (getType() == Zone.weekOfWeekyear()) {
                return instant + (value - get(instant)) * WEEK;
            }
            int weekyear = getYear(thursday(instant));
            int newWeekyear = getType() == Zone.weekyear() ? value : weekyear - weekyear % 100 + value;
            long week = (thursday(instant) - firstThursday(weekyear)) / WEEK;
            long target = firstThursday(newWeekyear) + week * WEEK;
            if (getYear(target) != newWeekyear) {
                target -= WEEK;
            }
            return target - thursday(instant) + instant;
        }

        @Override
        public long roundFloor(long instant) {
            long day = Math.floorDiv(instant, DAY) * DAY;
            if (getType() == Zone.weekOfWeekyear()) {
                return day - (getDayOfWeek(day) - 1) * DAY;
            }
            return firstThursday(getYear(thursday(instant))) - 3 * DAY;
        }

        @Override
        public int getMinimumValue() {
            return getType() == Zone.weekOfWeekyear() ? 1 : getType() == Zone.weekyear() ? getMinYear() : 0;
        }

        @Override
        public int getMaximumValue() {
            return getType() == Zone.weekOfWeekyear() ? 53 : getType() == Zone.weekyear() ? getMaxYear() : 99;
        }

        @Override
        public int getMaximumValue(long instant) {
            if (getType() != Zone.weekOfWeekyear()) {
                return getMaximumValue();
            }
            int weekyear = getYear(thursday(instant));
            return (int) ((firstThursday(weekyear + 1) - firstThursday(weekyear)) / WEEK);
        }

        @Override
        public DurationField getDurationField() {
            return iUnit;
        }

        @Override
        public DurationField getRangeDurationField() {
            return null;
        }

        @Override
        public boolean isLenient() {
            return false;
        }
    }
}
