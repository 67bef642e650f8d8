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

    public static int dpToPx(float dp) {
        return dp2px(dp);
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
