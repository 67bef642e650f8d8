package com.ads.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a period format from its parts in order: literals, separators and the unit fields.
 */
public class PeriodFormatterBuilder {

    public final List<Object> elements = new ArrayList<>();

    public PeriodFormatterBuilder appendPrefix(String text) {
        elements.add(text);
        return this;
    }

    public PeriodFormatterBuilder appendLiteral(String text) {
        elements.add(text);
        return this;
    }

    public PeriodFormatterBuilder appendSeparator(String text) {
        elements.add(new Separator(text));
        return this;
    }

    public PeriodFormatterBuilder appendYears() {
        elements.add(DurationFieldType.years());
        return this;
    }

    public PeriodFormatterBuilder appendMonths() {
        elements.add(DurationFieldType.months());
        return this;
    }

    public PeriodFormatterBuilder appendWeeks() {
        elements.add(DurationFieldType.weeks());
        return this;
    }

    public PeriodFormatterBuilder appendDays() {
        elements.add(DurationFieldType.days());
        return this;
    }

    public PeriodFormatterBuilder appendHours() {
        elements.add(DurationFieldType.hours());
        return this;
    }

    public PeriodFormatterBuilder appendMinutes() {
        elements.add(DurationFieldType.minutes());
        return this;
    }

    public PeriodFormatterBuilder appendSeconds() {
        elements.add(DurationFieldType.seconds());
        return this;
    }

    public LocaleConfig toFormatter() {
        Format format = new Format(new ArrayList<>(elements));
        return new LocaleConfig(format, format);
    }

    /** A separator printed only between two printed parts. */
    public static final class Separator {
        public final String text;

        public Separator(String text) {
            this.text = text;
        }
    }

    /** The parts in order, for printing and parsing. */
    public static final class Format implements LocaleSource, LocaleTarget {
        public final List<Object> elements;

        public Format(List<Object> elements) {
            this.elements = elements;
        }
    }
}
