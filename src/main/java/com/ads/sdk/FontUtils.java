package com.ads.sdk;

import android.graphics.Typeface;

/**
 * Typefaces of the result pages' big numbers and labels.
 */
public class FontUtils {

    public static Typeface getRegularTypeface() {
        return Typeface.DEFAULT;
    }

    /**
     * The cached bold face of FontCache.
     */
    public static Typeface getBoldTypeface() {
        return FontCache.bold();
    }
}
