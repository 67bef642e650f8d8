package com.ads.sdk;

import android.content.Context;

public final class ScreenUtils {
    /**
     * Width in pixels, taken from the current display metrics.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
