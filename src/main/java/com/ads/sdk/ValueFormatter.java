package com.ads.sdk;

/**
 * Formats a value between a prefix and a suffix. join and formatWithUnit are one operation under
 * two names; an implementation gives either.
 */
public interface ValueFormatter {
    default String join(String prefix, String suffix, float value) {
        return formatWithUnit(prefix, suffix, value);
    }

    default String formatWithUnit(String prefix, String suffix, float value) {
        return join(prefix, suffix, value);
    }
}
