package com.ads.sdk;

/**
 * A reason a user can report content for: its code at the report service and its text.
 */
public class ReportReason {
    public int code;
    public String text;

    public ReportReason(int code, String text) {
        this.code = code;
        this.text = text;
    }

    public int getCode() {
        return code;
    }

    public String getText() {
        return text;
    }
}
