package com.ads.sdk;

public class StackTraceFormatter {
    /**
     * One "at ..." line per frame; a null stack gives an empty text.
     */
    public static String format(StackTraceElement[] stack) {
        StringBuilder sb = new StringBuilder();
        if (stack != null) {
            for (StackTraceElement element : stack) {
                sb.append("at ").append(element).append('\n');
            }
        }
        return sb.toString();
    }
}
