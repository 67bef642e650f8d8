package com.ads.sdk;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
 * A chronology made of fields: {@link #assemble} fills a {@link Fields} once, at construction,
 * starting from the base chronology's fields when there is a base (as a zone wrapper has).
 */
public abstract class AssembledCalendar extends CalendarBase implements Serializable {

    public static final long serialVersionUID = -6728465968995518215L;

    public final CalendarBase iBase;
    public final Object iParam;
    public transient Fields iFields;

    public AssembledCalendar(CalendarBase base, Object param) {
        iBase = base;
        iParam = param;
        Fields fields = new Fields();
        if (base != null) {
            fields.copyFieldsFrom(base);
        }
        assemble(fields);
        iFields = fields;
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        Fields fields = new Fields();
        if (iBase != null) {
            fields.copyFieldsFrom(iBase);
        }
        assemble(fields);
        iFields = fields;
    }

    public abstract void assemble(Fields fields);

    public final CalendarBase getBase() {
        return iBase;
    }

    public final Object getParam() {
        return iParam;
    }

    @Override
    public ConfigItem getZone() {
        return iBase != null ? iBase.getZone() : ConfigItem.UTC;
    }

    @Override
    public long getDateTimeMillis(int year, int monthOfYear, int dayOfMonth, int millisOfDay) {
        if (iBase != null) {
            return iBase.getDateTimeMillis(year, monthOfYear, dayOfMonth, millisOfDay);
        }
        long instant = year().set(0, year);
        instant = monthOfYear().set(instant, monthOfYear);
        instant = dayOfMonth().set(instant, dayOfMonth);
        return millisOfDay().set(instant, millisOfDay);
    }

    @Override
    public long getDateTimeMillis(int year, int monthOfYear, int dayOfMonth, int hourOfDay,
            int minuteOfHour, int secondOfMinute, int millisOfSecond) {
        if (iBase != null) {
            return iBase.getDateTimeMillis(year, monthOfYear, dayOfMonth, hourOfDay, minuteOfHour,
                    secondOfMinute, millisOfSecond);
        }
        long instant = getDateTimeMillis(year, monthOfYear, dayOfMonth, 0);
        instant = hourOfDay().set(instant, hourOfDay);
        instant = minuteOfHour().set(instant, minuteOfHour);
        instant = secondOfMinute().set(instant, secondOfMinute);
        return millisOfSecond().set(instant, millisOfSecond);
    }

    @Override
    public void validate(PartialDateTime partial, int[] values) {
        int size = partial.size();
        for (int i = 0; i < size; i++) {
            CalendarField field = partial.getFieldType(i).getField(this);
            FieldUtils.verifyValueBounds(field, values[i], field.getMinimumValue(), field.getMaximumValue());
        }
    }

    @Override
    public int[] get(ItemSource period, long startInstant, long endInstant) {
        int size = period.size();
        int[] values = new int[size];
        if (startInstant != endInstant) {
            ItemIterator type = period.getIterator();
            for (int i = 0; i < size; i++) {
                DurationField field = type.fields[i].getField(this);
                int value = field.getDifference(endInstant, startInstant);
                if (value != 0) {
                    startInstant = field.add(startInstant, value);
                }
                values[i] = value;
            }
        }
        return values;
    }

    @Override
    public int[] get(PartialDateTime partial, long instant) {
        int size = partial.size();
        int[] values = new int[size];
        for (int i = 0; i < size; i++) {
            values[i] = partial.getFieldType(i).getField(this).get(instant);
        }
        return values;
    }

    @Override
    public long set(PartialDateTime partial, long instant) {
        for (int i = 0, size = partial.size(); i < size; i++) {
            instant = partial.getFieldType(i).getField(this).set(instant, partial.getValue(i));
        }
        return instant;
    }

    @Override public final DurationField millis() { return iFields.millis; }
    @Override public final DurationField seconds() { return iFields.seconds; }
    @Override public final DurationField minutes() { return iFields.minutes; }
    @Override public final DurationField hours() { return iFields.hours; }
    @Override public final DurationField halfdays() { return iFields.halfdays; }
    @Override public final DurationField days() { return iFields.days; }
    @Override public final DurationField weeks() { return iFields.weeks; }
    @Override public final DurationField weekyears() { return iFields.weekyears; }
    @Override public final DurationField months() { return iFields.months; }
    @Override public final DurationField years() { return iFields.years; }
    @Override public final DurationField centuries() { return iFields.centuries; }
    @Override public final DurationField eras() { return iFields.eras; }
    @Override public final DateTimeField millisOfSecond() { return iFields.millisOfSecond; }
    @Override public final DateTimeField millisOfDay() { return iFields.millisOfDay; }
    @Override public final DateTimeField secondOfMinute() { return iFields.secondOfMinute; }
    @Override public final DateTimeField secondOfDay() { return iFields.secondOfDay; }
    @Override public final DateTimeField minuteOfHour() { return iFields.minuteOfHour; }
    @Override public final DateTimeField minuteOfDay() { return iFields.minuteOfDay; }
    @Override public final DateTimeField hourOfDay() { return iFields.hourOfDay; }
    @Override public final DateTimeField clockhourOfDay() { return iFields.clockhourOfDay; }
    @Override public final DateTimeField hourOfHalfday() { return iFields.hourOfHalfday; }
    @Override public final DateTimeField clockhourOfHalfday() { return iFields.clockhourOfHalfday; }
    @Override public final DateTimeField halfdayOfDay() { return iFields.halfdayOfDay; }
    @Override public final DateTimeField dayOfWeek() { return iFields.dayOfWeek; }
    @Override public final DateTimeField dayOfMonth() { return iFields.dayOfMonth; }
    @Override public final DateTimeField dayOfYear() { return iFields.dayOfYear; }
    @Override public final DateTimeField weekOfWeekyear() { return iFields.weekOfWeekyear; }
    @Override public final DateTimeField weekyear() { return iFields.weekyear; }
    @Override public final DateTimeField weekyearOfCentury() { return iFields.weekyearOfCentury; }
    @Override public final DateTimeField monthOfYear() { return iFields.monthOfYear; }
    @Override public final DateTimeField year() { return iFields.year; }
    @Override public final DateTimeField yearOfEra() { return iFields.yearOfEra; }
    @Override public final DateTimeField yearOfCentury() { return iFields.yearOfCentury; }
    @Override public final DateTimeField centuryOfEra() { return iFields.centuryOfEra; }
    @Override public final DateTimeField era() { return iFields.era; }

    /** The fields a chronology is made of; assemble sets those it computes. */
    public static final class Fields {
        public DurationField millis, seconds, minutes, hours, halfdays, days, weeks, weekyears,
                months, years, centuries, eras;
        public DateTimeField millisOfSecond, millisOfDay, secondOfMinute, secondOfDay,
                minuteOfHour, minuteOfDay, hourOfDay, clockhourOfDay, hourOfHalfday,
                clockhourOfHalfday, halfdayOfDay, dayOfWeek, dayOfMonth, dayOfYear,
                weekOfWeekyear, weekyear, weekyearOfCentury, monthOfYear, year, yearOfEra,
                yearOfCentury, centuryOfEra, era;

        public void copyFieldsFrom(CalendarBase chrono) {
            millis = chrono.millis(); seconds = chrono.seconds(); minutes = chrono.minutes();
            hours = chrono.hours(); halfdays = chrono.halfdays(); days = chrono.days();
            weeks = chrono.weeks(); weekyears = chrono.weekyears(); months = chrono.months();
            years = chrono.years(); centuries = chrono.centuries(); eras = chrono.eras();
            millisOfSecond = chrono.millisOfSecond(); millisOfDay = chrono.millisOfDay();
            secondOfMinute = chrono.secondOfMinute(); secondOfDay = chrono.secondOfDay();
            minuteOfHour = chrono.minuteOfHour(); minuteOfDay = chrono.minuteOfDay();
            hourOfDay = chrono.hourOfDay(); clockhourOfDay = chrono.clockhourOfDay();
            hourOfHalfday = chrono.hourOfHalfday(); clockhourOfHalfday = chrono.clockhourOfHalfday();
            halfdayOfDay = chrono.halfdayOfDay(); dayOfWeek = chrono.dayOfWeek();
            dayOfMonth = chrono.dayOfMonth(); dayOfYear = chrono.dayOfYear();
            weekOfWeekyear = chrono.weekOfWeekyear(); weekyear = chrono.weekyear();
            weekyearOfCentury = chrono.weekyearOfCentury(); monthOfYear = chrono.monthOfYear();
            year = chrono.year(); yearOfEra = chrono.yearOfEra(); yearOfCentury = chrono.yearOfCentury();
            centuryOfEra = chrono.centuryOfEra(); era = chrono.era();
        }
    }
}
