package com.ads.sdk;

import android.content.res.Resources;

/**
 * Small helpers of the image and animation code.
 */
public final class Utils {

    public static float getDisplayDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
