package com.ads.sdk;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * dp to pixels for the given resources.
 */
public final class DisplayUtil {

    public static float dpToPx(Resources resources, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }
}
