/*
 * Helpers that convert dp and sp to pixels and read screen dimensions. They take sizes either from
 * a given Context or, in the context-free overloads, from Resources.getSystem(). The pixel
 * conversions add 0.5 before truncating, so they round to the nearest pixel for non-negative
 * results.
 */
package com.ads.sdk;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.WindowManager;

public class DisplayUtils {

    public static CharSequence getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager());
    }

    public static int dp2px(Context context, int dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // For example, with a density of 2.75, 10 dp gives 27.5 + 0.5 = 28.0, which becomes 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dp2pxFloat(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(Context context, int spValue) {
        // scaledDensity includes the user's font scale, so sp results change with the font-size
        // setting.
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(int dpValue) {
        // The system Resources use the system display metrics, not those of any app Context.
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The Point stays (0, 0) when fillDisplaySize finds no window manager or display.
     */
    public static Point getScreenSize() {
        Point res = new Point();
        fillDisplaySize(AppContext.getContext(), res);

        return res;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static void fillDisplaySize(Context context, Point point) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Returns early without changing the point, so callers see whatever values it held before.
        if (wm == null || wm.getDefaultDisplay() == null) {
            return;
        }
        wm.getDefaultDisplay().getSize(point);
    }
}
