package com.ads.sdk;

import java.util.Locale;

/**
 * File sizes as the screens show them.
 */
public final class FileSizer {

    /**
     * The number and the unit apart, e.g. 1536 gives {"1.50", "KB"}; bytes stay whole, {"512", "B"}.
     */
    public static String[] formatParts(long size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        String number = unit == 0 ? String.valueOf(size) : String.format(Locale.US, "%.2f", value);
        return new String[]{number, units[unit]};
    }
}
