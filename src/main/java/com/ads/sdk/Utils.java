package com.ads.sdk;

/**
 * Small helpers of the image code.
 */
public final class Utils {

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
