package com.ads.sdk;

/**
 * One section of a plain-text report: a header line with its type and title, then its body.
 */
public abstract class ReportSection {
    public final String type;
    public String title;
    public String style;

    public ReportSection(String type) {
        this.type = type;
    }

    public String getHeader() {
        return "[" + type + "] " + (title == null ? "" : title) + (style == null ? "" : " (" + style + ")");
    }

    public abstract String render();
}
