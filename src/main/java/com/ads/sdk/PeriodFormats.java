/*
 * Builds a formatter for ISO 8601 period text of the form PnYnMnWnDTnHnMnS on the first call, then
 * keeps it in a static field for reuse.
 */
package com.ads.sdk;

public class PeriodFormats {

    public static LocaleConfig formatter;

    /**
     * ISO8601标准规定的时间段
     */
    public static LocaleConfig getFormatter() {
        if (formatter == null) {
            PeriodFormatterBuilder builder = new PeriodFormatterBuilder();
            builder.appendPrefix("P");

            builder.appendYears();
            builder.appendLiteral("Y");
            builder.appendMonths();
            builder.appendLiteral("M");
            builder.appendWeeks();
            builder.appendLiteral("W");
            builder.appendDays();
            builder.appendLiteral("D");

            // The T separator splits date units from time units, as in P1Y2DT3H, so the minutes M
            // after it is not read as the months M.
            builder.appendSeparator("T");

            builder.appendHours();
            builder.appendLiteral("H");
            builder.appendMinutes();
            builder.appendLiteral("M");
            builder.appendSeconds();
            builder.appendLiteral("S");

            formatter = builder.toFormatter();
        }
        return formatter;
    }


}
