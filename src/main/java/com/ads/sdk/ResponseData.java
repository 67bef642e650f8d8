package com.ads.sdk;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;

import org.joda.convert.ToString;

/**
 * Immutable date without time or zone. It holds local millis at midnight, read through a
 * chronology that is always UTC, so field values never shift with a zone.
 */
public final class ResponseData
        extends BaseDateTime
        implements PartialDateTime, Serializable {

    
    public static final long serialVersionUID = -8775358157899L;


    /** Duration types that are always supported by this date. */
    public static final Set<DurationFieldType> SUPPORTED_FIELDS = new HashSet<DurationFieldType>();
    static {
        SUPPORTED_FIELDS.add(DurationFieldType.days());
        SUPPORTED_FIELDS.add(DurationFieldType.weeks());
        SUPPORTED_FIELDS.add(DurationFieldType.months());
        SUPPORTED_FIELDS.add(DurationFieldType.weekyears());
        SUPPORTED_FIELDS.add(DurationFieldType.years());
        SUPPORTED_FIELDS.add(DurationFieldType.centuries());
        SUPPORTED_FIELDS.add(DurationFieldType.eras());
    }



    /** The local millis of the start of the day. */
    public final long iLocalMillis;
    /** The chronology. */
    public final CalendarBase iChronology;
    /** The cached hashcode. */
    public transient int iHash;

    //-----------------------------------------------------------------------
    /**
     * Constructs an instance set to the current time.
     */
    public ResponseData() {
        // Reads the current instant in the default-zone ISO chronology; the delegate constructor
        // keeps that local date and then drops the zone.
        this(Defaults.currentTimeMillis(), ISOChronology.getInstance());
    }

    /**
     * Constructs an instance from the given instant in the given chronology,
     * keeping the local date of that instant.
     *
     * @param instant  the millis from 1970-01-01T00:00:00Z
     * @param chronology  the chronology
     */
    public ResponseData(long instant, CalendarBase chronology) {
        // Order matters: local millis must be taken while the zone is still attached, before
        // withUTC discards it. Example: 2010-06-01T23:30Z in a +02:00 zone gives local
        // 2010-06-02T01:30, floored to 2010-06-02T00:00.
        chronology = Defaults.getChronology(chronology);
        long localMillis = chronology.getZone().getMillisKeepLocal(ConfigItem.UTC, instant);
        chronology = chronology.withUTC();
        // Flooring to the day keeps every instance at local midnight; equals and compareTo compare
        // these millis directly.
        iLocalMillis = chronology.dayOfMonth().roundFloor(localMillis);
        iChronology = chronology;
    }

    /**
     * Constructs an instance from an object that a converter can read.
     *
     * @param instant  the object to convert
     */
    public ResponseData(Object instant) {
        this(instant, null);
    }

    /**
     * Constructs an instance from an object that a converter can read,
     * using the given chronology.
     *
     * @param instant  the object to convert
     * @param chronology  the chronology
     */
    public ResponseData(Object instant, CalendarBase chronology) {
        ValueConverter converter = ConverterRegistry.getInstance().getPartialConverter(instant);
        // Parsing uses the resolved chronology with its zone; only the stored chronology is made
        // UTC.
        CalendarBase chrono = Defaults.getChronology(converter.getChronology(instant, chronology));
        iChronology = chrono.withUTC();
        int[] values = converter.getPartialValues(this, instant, chrono, DateFormats.localDateParser());
        // values holds year, month and day in that order, matching the getField indexes 0 to 2.
        iLocalMillis = iChronology.getDateTimeMillis(values[0], values[1], values[2], 0);
    }

    /**
     * Constructs an instance set to the specified date
     * using the ISO chronology.
     *
     * @param year  the year
     * @param monthOfYear  the month of the year (1-12)
     * @param dayOfMonth  the day of the month
     */
    public ResponseData(int year, int monthOfYear, int dayOfMonth) {
        this(year, monthOfYear, dayOfMonth, ISOChronology.getInstanceUTC());
    }

    /**
     * Constructs an instance set to the specified date
     * in the specified chronology.
     *
     * @param year  the year
     * @param monthOfYear  the month of the year (1-12)
     * @param dayOfMonth  the day of the month
     * @param chronology  the chronology
     */
    public ResponseData(
            int year,
            int monthOfYear,
            int dayOfMonth,
            CalendarBase chronology) {
        super();
        chronology = Defaults.getChronology(chronology);
        // The zone is dropped before building millis, so the stored value is midnight in UTC
        // terms.
        chronology = chronology.withUTC();
        long instant = chronology.getDateTimeMillis(year, monthOfYear, dayOfMonth, 0);
        iChronology = chronology;
        iLocalMillis = instant;
    }

    /**
     * Reads the calendar's displayed fields rather than its instant, so the date stays as seen in
     * the calendar's own zone.
     */
    public static ResponseData fromCalendarFields(Calendar calendar) {
        if (calendar == null) {
            throw new IllegalArgumentException("The calendar must not be null");
        }
        int yearOfEra = calendar.get(Calendar.YEAR);
        // BC years map to proleptic years: 1 BC becomes 0 and 2 BC becomes -1. Calendar.MONTH is
        // zero-based, hence the +1.
        return new ResponseData(
                calendar.get(Calendar.ERA) == GregorianCalendar.AD ? yearOfEra : 1 - yearOfEra,
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Uses the Date's fields in the JVM default zone, not its UTC instant.
     */
    public static ResponseData fromDateFields(Date date) {
        if (date == null) {
            throw new IllegalArgumentException("The date must not be null");
        }
        // dates before 1970 are read through a GregorianCalendar
        if (date.getTime() < 0) {
            GregorianCalendar cal = new GregorianCalendar();
            cal.setTime(date);
            return fromCalendarFields(cal);
        }
        // getYear counts from 1900 and getMonth from 0; getYear 124 with getMonth 0 is year 2024,
        // month 1.
        return new ResponseData(
                date.getYear() + 1900,
                date.getMonth() + 1,
                date.getDate()
        );
    }



    /**
     * Handle broken serialization from other tools.
     * @return the resolved object, not null
     */
    private Object readResolve() {
        // A stream may supply a null or zoned chronology. Rebuilding keeps the rule that
        // iChronology is UTC and re-floors the millis to the day.
        if (iChronology == null) {
            return new ResponseData(iLocalMillis, ISOChronology.getInstanceUTC());
        }
        if (!ConfigItem.UTC.equals(iChronology.getZone())) {
            return new ResponseData(iLocalMillis, iChronology.withUTC());
        }
        return this;
    }

    //-----------------------------------------------------------------------
    /**
     * Gets the number of fields in this partial, which is three.
     *
     * @return 3, the number of fields in this ResponseData
     */
    @Override
    public int size() {
        return 3;
    }

    @Override
    public CalendarBase getChronology() {
        return iChronology;
    }


    public long getLocalMillis() {
        return iLocalMillis;
    }

    //-----------------------------------------------------------------------
    /**
     * Gets the field for a specific index in the chronology specified.
     * <p>
     * This method must not use any instance variables.
     *
     * @param index  the index to retrieve
     * @param chrono  the chronology to use
     * @return the field
     */
    @Override
    public DateTimeField getField(int index, CalendarBase chrono) {
        // Index order year, month, day must match getValue and the converter's values array.
        switch (index) {
            case 0:
                return chrono.year();
            case 1:
                return chrono.monthOfYear();
            case 2:
                return chrono.dayOfMonth();
            default:
                throw new IndexOutOfBoundsException("Invalid index: " + index);
        }
    }

    /**
     * Gets the value of the field at the specified index.
     *
     * @param index  the index
     * @return the value
     * @throws IndexOutOfBoundsException if the index is invalid
     */
    @Override
    public int getValue(int index) {
        switch (index) {
            case 0:
                return getYear();
            case 1:
                return getMonthOfYear();
            case 2:
                return getDayOfMonth();
            default:
                throw new IndexOutOfBoundsException("Invalid index: " + index);
        }
    }

    /**
     * Gets the value of the given field type.
     *
     * @param fieldType  the field type, not null
     * @return the value
     * @throws IllegalArgumentException if the field type is null or not supported
     */
    @Override
    public int get(Zone fieldType) {
        if (fieldType == null) {
            throw new IllegalArgumentException("The DateTimeFieldType must not be null");
        }
        if (!isSupported(fieldType)) {
            throw new IllegalArgumentException("Field '" + fieldType + "' is not supported");
        }
        return fieldType.getField(getChronology()).get(getLocalMillis());
    }


    @Override
    public boolean isSupported(Zone type) {
        if (type == null) {
            return false;
        }
        DurationFieldType durType = type.getDurationType();
        // Accepts a field if its unit is in SUPPORTED_FIELDS or at least a year long, and the
        // chronology supports it; time-of-day fields fail this test.
        if (SUPPORTED_FIELDS.contains(durType) ||
                durType.getField(getChronology()).getUnitMillis() >= getChronology().years().getUnitMillis()) {
            return type.getField(getChronology()).isSupported();
        }
        return false;
    }

    /**
     * Compares this partial with another returning an integer
     * indicating the order.
     *
     * @param partial  an object to check against
     * @return negative value if this is less, 0 if equal, or positive value if greater
     */
    @Override
    public int compareTo(PartialDateTime partial) {
        if (this == partial) {
            return 0;
        }
        if (partial instanceof ResponseData) {
            ResponseData other = (ResponseData) partial;
            // Millis are compared directly only when the chronologies match; otherwise the
            // superclass compares field by field.
            if (iChronology.equals(other.iChronology)) {
                if (iLocalMillis < other.iLocalMillis) {
                    return -1;
                } else if (iLocalMillis == other.iLocalMillis) {
                    return 0;
                } else {
                    return 1;
                }
            }
        }
        return super.compareTo(partial);
    }

    /**
     * Compares this ResponseData with the specified object for equality.
     *
     * @param partial  a partial object to check against
     * @return true if fields and values are equal
     */
    @Override
    public boolean equals(Object partial) {
        if (this == partial) {
            return true;
        }
        if (partial instanceof ResponseData) {
            ResponseData other = (ResponseData) partial;
            // With equal chronologies, two dates are equal exactly when their midnight millis
            // match.
            if (iChronology.equals(other.iChronology)) {
                return (iLocalMillis == other.iLocalMillis);
            }
        }
        return super.equals(partial);
    }

    /**
     * Gets a hash code for this ResponseData, computed once and cached.
     *
     * @return suitable hashcode
     */
    @Override
    public int hashCode() {
        int hash = iHash;
        // Zero means not yet computed, so a real hash of zero is recomputed on each call. iHash is
        // transient and starts at zero again after deserialization.
        if (hash == 0) {
            hash = iHash = super.hashCode();
        }
        return hash;
    }

    // Date-specific accessors
    //-----------------------------------------------------------------------
    /**
     * Get the day of week field value.
     *
     * @return the day of week, 1 (Monday) to 7 (Sunday)
     */
    public int getDayOfWeek() {
        return getChronology().dayOfWeek().get(getLocalMillis());
    }

    /**
     * Get the year field value.
     *
     * @return the year
     */
    public int getYear() {
        return getChronology().year().get(getLocalMillis());
    }

    /**
     * Get the month of year field value.
     *
     * @return the month of year
     */
    public int getMonthOfYear() {
        return getChronology().monthOfYear().get(getLocalMillis());
    }

    /**
     * Get the day of month field value.
     *
     * @return the day of month
     */
    public int getDayOfMonth() {
        return getChronology().dayOfMonth().get(getLocalMillis());
    }


    public ResponseData withLocalMillis(long newMillis) {
        // Flooring keeps the midnight rule. An unchanged date returns this instead of a new
        // instance.
        newMillis = iChronology.dayOfMonth().roundFloor(newMillis);
        return (newMillis == getLocalMillis() ? this : new ResponseData(newMillis, getChronology()));
    }


    public ResponseData withDayOfMonth(int dayOfMonth) {
        return withLocalMillis(getChronology().dayOfMonth().set(getLocalMillis(), dayOfMonth));
    }

    public ResponseData plusYears(int years) {
        // A zero amount returns this unchanged; the same holds for plusMonths and plusDays.
        if (years == 0) {
            return this;
        }
        return withLocalMillis(getChronology().years().add(getLocalMillis(), years));
    }

    public ResponseData plusMonths(int months) {
        if (months == 0) {
            return this;
        }
        return withLocalMillis(getChronology().months().add(getLocalMillis(), months));
    }

    public ResponseData withDayOfWeek(int dayOfWeek) {
        return withLocalMillis(getChronology().dayOfWeek().set(getLocalMillis(), dayOfWeek));
    }

    public ResponseData plusDays(int days) {
        if (days == 0) {
            return this;
        }
        return withLocalMillis(getChronology().days().add(getLocalMillis(), days));
    }

    public ResponseData plusWeeks(int weeks) {
        if (weeks == 0) {
            return this;
        }
        return withLocalMillis(getChronology().weeks().add(getLocalMillis(), weeks));
    }

    /**
     * Converts this date to a java.util.Date at the start of the day
     * in the default time zone.
     *
     * @return the date
     */
    @SuppressWarnings("deprecation")
    public Date toDate() {
        // Builds a Date at local midnight in the default zone, then checks that it maps back to
        // this date.
        int dayOfMonth = getDayOfMonth();
        Date date = new Date(getYear() - 1900, getMonthOfYear() - 1, dayOfMonth);
        ResponseData check = fromDateFields(date);
        if (check.isBefore(this)) {
            // the start of the day falls into a time-zone gap: step forward hour by hour,
            // then back second by second to the first instant of the day
            while (!check.equals(this)) {
                // Steps of 3600000 ms, one hour each.
                date.setTime(date.getTime() + 3600000L);
                check = fromDateFields(date);
            }
            while (date.getDate() == dayOfMonth) {
                date.setTime(date.getTime() - 1000L);
            }
            // The loop ends one second into the previous day; this undoes that last step.
            date.setTime(date.getTime() + 1000L);
        } else if (check.equals(this)) {
            // the start of the day may fall into a time-zone overlap: prefer the earlier instant
            Date earlier = new Date(date.getTime() - TimeZone.getDefault().getDSTSavings());
            // getDSTSavings is 0 in zones without daylight saving, so earlier equals date and
            // nothing changes.
            if (earlier.getDate() == dayOfMonth) {
                date = earlier;
            }
        }
        return date;
    }

    @Override
    @ToString
    public String toString() {
        return DateFormats.date().print(this);
    }

    public String toString(String pattern) {
        // A null pattern falls back to the default format of toString().
        if (pattern == null) {
            return toString();
        }
        return DatePatterns.forPattern(pattern).print(this);
    }





    public Property dayOfMonth() {
        return new Property(this, getChronology().dayOfMonth());
    }

    public Property dayOfWeek() {
        return new Property(this, getChronology().dayOfWeek());
    }


    /**
     * Field accessor bound to one date and one field. Both are transient and are rebuilt by
     * readObject.
     */
    public static final class Property
            extends InstantFieldProperty {

        /** Serialization version */
        public static final long serialVersionUID = -3193829732634L;

        /** The instant this property is working against */
        public transient ResponseData iResponseData;
        /** The field this property is working against */
        public transient DateTimeField iField;

        public Property(ResponseData partial, DateTimeField field) {
            iResponseData = partial;
            iField = field;
        }

        /**
         * Only the field type is written. readObject resolves it against the date's chronology, so
         * it must read in the same order.
         */
        private void writeObject(ObjectOutputStream oos) throws IOException {
            oos.writeObject(iResponseData);
            oos.writeObject(iField.getType());
        }

        private void readObject(ObjectInputStream oos) throws IOException, ClassNotFoundException {
            iResponseData = (ResponseData) oos.readObject();
            Zone type = (Zone) oos.readObject();
            iField = type.getField(iResponseData.getChronology());
        }


        @Override
        public DateTimeField getField() {
            return iField;
        }

        @Override
        public long getMillis() {
            return iResponseData.getLocalMillis();
        }

        @Override
        public CalendarBase getChronology2() {
            return iResponseData.getChronology();
        }


        public ResponseData addToCopy(int value) {
            return iResponseData.withLocalMillis(iField.set(iResponseData.getLocalMillis(), value));
        }

        /**
         * Returns a copy with this field set to {@link #getMinimumValue()}.
         *
         * @return a clone with the field value changed
         */
        public ResponseData withMinimumValue() {
            return addToCopy(getMinimumValue());
        }

    }


}
