package com.ads.sdk;

/**
 * Abstract calendar source: converts date parts to timestamps and exposes per-date values as
 * TimeValue or DateValue.
 */
public abstract class CalendarBase {
    /**
     * Hour-precision timestamp; minutes, seconds and milliseconds come from the full variant
     * below.
     */
    public abstract long toTimestamp(int year, int month, int day, int hour);

    public abstract long toFullTimestamp(int year, int month, int day, int hour, int minute, int second, int millisecond);

    public abstract TimeValue getTimeInfo();

    public abstract TimeValue getYearInfo();

    public abstract TimeValue getLunarInfo();

    public abstract TimeValue getExtraInfo();

    public abstract DateValue getNow();

    public abstract DateValue getDay();

    public abstract DateValue getWeek();

    public abstract DateValue getMonth();

    public abstract DateValue getLunarYear();

    public abstract DateValue getLeapMonth();

    public abstract DateValue getAlmanacDay();

    public abstract TimeValue getHoliday();

    public abstract DateValue getLunarDate();

    public abstract DateValue getZodiac();

    public abstract TimeValue getGanzhi();

    public abstract DateValue getFestival();

    public abstract TimeValue getSolarTerm();

    public abstract DateValue getAlmanac();

    public abstract DateValue getSolarDate();

    public abstract DateValue getToday();

    public abstract ConfigItem getConfig();

    /**
     * Returns a CalendarBase bound to the given config; whether it is a new object or this one is
     * up to the subclass.
     */
    public abstract CalendarBase withConfig(ConfigItem item);

    public abstract TimeValue getDetail();

    public abstract TimeValue getNote();

    public abstract DateValue getMeta();

    public abstract DateValue getTag();

    public abstract TimeValue getCustom();

    public abstract DateValue getLabel();

    public abstract DateValue getHint();

    public abstract DateValue getSummary();

    public abstract TimeValue getSource();

    public abstract TimeValue getExtra();

    /**
     * Writes values for the day into the caller's array instead of allocating one.
     */
    public abstract void fillArray(DayInfo dayInfo, int[] destArray);

    /**
     * Returns int results for items falling between the two timestamps.
     */
    public abstract int[] getRange(ItemSource itemSource, long startTime, long endTime);

    public abstract int[] getEvents(DayInfo dayInfo, long now);

    public abstract long getDayOffset(DayInfo dayInfo, long timestamp);

    public abstract DateValue getShift();

    public abstract DateValue getPerson();

    public abstract DateValue getPlace();

    public abstract DateValue getSuitable();

    public abstract DateValue getAvoid();

    /**
     * Subclasses decide how deep the copy goes.
     */
    public abstract CalendarBase copy();

    @Override
    public abstract String toString();
}
