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

    /**
     * Number and unit in one, e.g. 1536 gives "1.50KB".
     */
    public static String format(long size) {
        String[] parts = formatParts(size);
        return parts[0] + parts[1];
    }

    /**
     * The same text as format, e.g. 1536 gives "1.50KB".
     */
    public static String formatSize(long size) {
        return format(size);
    }

    /**
     * Shorter, with at most one decimal, e.g. 1536 gives "1.5KB" and 2 MB gives "2MB".
     */
    public static String formatCompact(long size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        String number = String.format(Locale.US, "%.1f", value);
        if (number.endsWith(".0")) {
            number = number.substring(0, number.length() - 2);
        }
        return number + units[unit];
    }
}
