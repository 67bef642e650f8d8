package com.ads.sdk;

import java.io.File;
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

    /**
     * The length of one file in bytes, 0 when it is missing.
     */
    public static long getSize(String path) {
        return path == null ? 0L : getSize(new File(path));
    }

    public static long getSize(File file) {
        return file.isFile() ? file.length() : 0L;
    }

    /**
     * The bytes of a file, or of every file under a folder; 0 when the path is missing.
     */
    public static long getPathSize(String path) {
        return path == null ? 0L : Math.max(0L, measurePathSize(path, 0));
    }

    /**
     * The bytes of the files of at least minFileSize bytes under the path (or of the file itself),
     * -1 when the path does not exist.
     */
    public static long measurePathSize(String path, int minFileSize) {
        File file = new File(path);
        if (!file.exists()) {
            return -1L;
        }
        if (file.isFile()) {
            return file.length() >= minFileSize ? file.length() : 0L;
        }
        long total = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += Math.max(0L, measurePathSize(child.getPath(), minFileSize));
            }
        }
        return total;
    }
}
