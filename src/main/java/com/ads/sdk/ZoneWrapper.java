package com.ads.sdk;

/**
 * A chronology in a time zone, made from its UTC form: each field reads and writes the local
 * time of an instant (instant plus the zone's offset), and converts back to UTC.
 */
public final class ZoneWrapper extends AssembledCalendar {

    public static final long serialVersionUID = -1079258847191166848L;

    public ZoneWrapper(CalendarBase utc, ConfigItem zone) {
        super(utc, zone);
    }

    public static CalendarBase wrap(CalendarBase utc, ConfigItem zone) {
        if (utc == null || zone == null) {
            throw new IllegalArgumentException("Chronology and zone must not be null");
        }
        return zone == ConfigItem.UTC ? utc : new ZoneWrapper(utc.withUTC(), zone);
    }

    @Override
    public ConfigItem getZone() {
        return (ConfigItem) getParam();
    }

    @Override
    public void assemble(Fields fields) {
        ConfigItem zone = (ConfigItem) getParam();
        fields.days = local(fields.days, zone);
        fields.weeks = local(fields.weeks, zone);
        fields.weekyears = local(fields.weekyears, zone);
        fields.months = local(fields.months, zone);
        fields.years = local(fields.years, zone);
        fields.centuries = local(fields.centuries, zone);
        fields.millisOfSecond = local(fields.millisOfSecond, zone);
        fields.millisOfDay = local(fields.millisOfDay, zone);
        fields.secondOfMinute = local(fields.secondOfMinute, zone);
        fields.secondOfDay = local(fields.secondOfDay, zone);
        fields.minuteOfHour = local(fields.minuteOfHour, zone);
        fields.minuteOfDay = local(fields.minuteOfDay, zone);
        fields.hourOfDay = local(fields.hourOfDay, zone);
        fields.clockhourOfDay = local(fields.clockhourOfDay, zone);
        fields.hourOfHalfday = local(fields.hourOfHalfday, zone);
        fields.clockhourOfHalfday = local(fields.clockhourOfHalfday, zone);
        fields.halfdayOfDay = local(fields.halfdayOfDay, zone);
        fields.dayOfWeek = local(fields.dayOfWeek, zone);
        fields.dayOfMonth = local(fields.dayOfMonth, zone);
        fields.dayOfYear = local(fields.dayOfYear, zone);
        fields.weekOfWeekyear = local(fields.weekOfWeekyear, zone);
        fields.weekyear = local(fields.weekyear, zone);
        fields.weekyearOfCentury = local(fields.weekyearOfCentury, zone);
        fields.monthOfYear = local(fields.monthOfYear, zone);
        fields.year = local(fields.year, zone);
        fields.yearOfEra = local(fields.yearOfEra, zone);
        fields.yearOfCentury = local(fields.yearOfCentury, zone);
        fields.centuryOfEra = local(fields.centuryOfEra, zone);
        fields.era = local(fields.era, zone);
    }

    public static DurationField local(final DurationField field, final ConfigItem zone) {
        return new UnitDurationField(field.getType(), field.getUnitMillis()) {
            @Override
            public long add(long instant, int value) {
                return zone.convertLocalToUTC(field.add(zone.convertUTCToLocal(instant), value));
            }

            @Override
            public long add(long instant, long value) {
                return zone.convertLocalToUTC(field.add(zone.convertUTCToLocal(instant), value));
            }

            @Override
            public long getDifferenceAsLong(long minuendInstant, long subtrahendInstant) {
                return field.getDifferenceAsLong(zone.convertUTCToLocal(minuendInstant),
                        zone.convertUTCToLocal(subtrahendInstant));
            }
        };
    }

    public static DateTimeField local(DateTimeField field, ConfigItem zone) {
        return DateFieldBase.wrap(new LocalField(field, zone));
    }

    @Override
    public long getDateTimeMillis(int year, int monthOfYear, int dayOfMonth, int millisOfDay) {
        return getZone().convertLocalToUTC(
                getBase().getDateTimeMillis(year, monthOfYear, dayOfMonth, millisOfDay));
    }

    @Override
    public long getDateTimeMillis(int year, int monthOfYear, int dayOfMonth, int hourOfDay,
            int minuteOfHour, int secondOfMinute, int millisOfSecond) {
        return getZone().convertLocalToUTC(getBase().getDateTimeMillis(year, monthOfYear,
                dayOfMonth, hourOfDay, minuteOfHour, secondOfMinute, millisOfSecond));
    }

    @Override
    public CalendarBase withUTC() {
        return getBase();
    }

    @Override
    public CalendarBase withZone(ConfigItem zone) {
        if (zone == null) {
            zone = ConfigItem.getDefault();
        }
        return zone == getParam() ? this : wrap(getBase(), zone);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ZoneWrapper)) {
            return false;
        }
        ZoneWrapper other = (ZoneWrapper) obj;
        return getBase().equals(other.getBase()) && getZone().equals(other.getZone());
    }

    @Override
    public int hashCode() {
        return 326565 + getZone().hashCode() * 11 + getBase().hashCode() * 7;
    }

    @Override
    public String toString() {
        return "ZonedChronology[" + getBase() + ", " + getZone().getID() + ']';
    }

    /** A UTC field read in local time. */
    public static final class LocalField extends BaseDateTimeField {
        public final CalendarField iField;
        public final ConfigItem iZone;

        public LocalField(CalendarField field, ConfigItem zone) {
            super(field.getType());
            iField = field;
            iZone = zone;
        }

        @Override
        public int get(long instant) {
            return iField.get(iZone.convertUTCToLocal(instant));
        }

        @Override
        public long set(long instant, int value) {
            return iZone.convertLocalToUTC(iField.set(iZone.convertUTCToLocal(instant), value));
        }

        @Override
        public long add(long instant, int value) {
            if (iField.getDurationField().getUnitMillis() < 12L * 60 * 60 * 1000) {
                return iField.add(instant, value);
            }
            return iZone.convertLocalToUTC(iField.add(iZone.convertUTCToLocal(instant), value));
        }

        @Override
        public long add(long instant, long value) {
            if (iField.getDurationField().getUnitMillis() < 12L * 60 * 60 * 1000) {
                return iField.add(instant, value);
            }
            return iZone.convertLocalToUTC(iField.add(iZone.convertUTCToLocal(instant), value));
        }

        @Override
        public long roundFloor(long instant) {
            return iZone.convertLocalToUTC(iField.roundFloor(iZone.convertUTCToLocal(instant)));
        }

        @Override
        public int getMaximumValue(long instant) {
            return iField.getMaximumValue(iZone.convertUTCToLocal(instant));
        }

        @Override
        public int getMinimumValue() {
            return iField.getMinimumValue();
        }

        @Override
        public int getMaximumValue() {
            return iField.getMaximumValue();
        }

        @Override
        public DurationField getDurationField() {
            return local(iField.getDurationField(), iZone);
        }

        @Override
        public DurationField getRangeDurationField() {
            return iField.getRangeDurationField();
        }

        @Override
        public boolean isLenient() {
            return iField.isLenient();
        }
    }
}
