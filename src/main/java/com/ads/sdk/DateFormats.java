package com.ads.sdk;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date text of the joda-like copy's partials: the ISO date (yyyy-MM-dd) and patterns in the
 * SimpleDateFormat letters.
 */
public final class DateFormats {

    public static final Format DATE = new Format("yyyy-MM-dd");

    public DateFormats() {
    }

    /** yyyy-MM-dd */
    public static Format date() {
        return DATE;
    }

    /** Reads yyyy-MM-dd. */
    public static Format localDateParser() {
        return DATE;
    }

    /** A pattern over the year, month and day of a partial. */
    public static final class Format {
        public final String pattern;

        public Format(String pattern) {
            this.pattern = pattern;
        }

        public SimpleDateFormat format() {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            format.setLenient(false);
            return format;
        }

        public String print(PartialDateTime partial) {
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US);
            calendar.clear();
            calendar.set(partial.get(Zone.year()), partial.get(Zone.monthOfYear()) - 1,
                    partial.get(Zone.dayOfMonth()));
            return format().format(calendar.getTime());
        }

        /** The year, month and day of the text. */
        public int[] parse(String text) {
            try {
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US);
                calendar.setTime(format().parse(text));
                return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                        calendar.get(Calendar.DAY_OF_MONTH)};
            } catch (ParseException e) {
                throw new IllegalArgumentException("Invalid format: \"" + text + '"');
            }
        }
    }
}
