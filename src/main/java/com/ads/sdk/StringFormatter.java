package com.ads.sdk;

import java.util.Locale;

/**
 * String.format with a fixed locale, so thread names and messages do not depend on the device's.
 */
public final class StringFormatter {

    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
