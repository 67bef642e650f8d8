package com.ads.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

public final class ScreenUtils {
    /**
     * Width in pixels, taken from the current display metrics.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Width in pixels of the device's display.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * dp to whole pixels at the device's density, rounded: 20 dp at density 3 is 60 px.
     */
    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * dp to pixels at the device's density, not rounded: 35 dp at density 1.5 is 52.5 px.
     */
    public static float dp2pxf(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Height in pixels, taken from the current display metrics.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    /**
     * sp to whole pixels at the device's font scale, rounded: 16 sp at scale 3 is 48 px.
     */
    public static int sp2px(float sp) {
        return Math.round(sp * Resources.getSystem().getDisplayMetrics().scaledDensity);
    }

    /**
     * Pixels to whole dp at the device's density, rounded: 1080 px at density 3 is 360 dp.
     */
    public static int px2dp(int px) {
        return Math.round(px / Resources.getSystem().getDisplayMetrics().density);
    }

    public static int pxToDp(Context context, int px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    /**
     * The status bar height the activity's content is drawn under, in pixels; 0 when the system
     * defines none.
     */
    public static int getTopInset(Activity activity) {
        Resources resources = activity.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
