/*
 * Measures, once from an Activity, the screen's smallest width in dp, the status, action and
 * navigation bar sizes in pixels, and whether a navigation bar is shown, and stores them in final
 * fields read by the getters. The constructor reads orientation first because the navigation bar
 * height picks a portrait or landscape dimen from it. Navigation bar sizes are nonzero only when
 * checkNavigationBar finds the bar visible, and hasNavBar follows the height alone.
 */
package com.ads.sdk;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;

public class ScreenMetrics {
    public final float smallestWidthDp;
    public final int statusBarHeight;
    public final int actionBarHeight;
    public final int navigationBarHeight;
    public final int navigationBarWidth;
    public final boolean hasNavBar;
    public final boolean portrait;

    public ScreenMetrics(Activity activity) {
        portrait = activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT;

        smallestWidthDp = getSmallestWidthDp(activity);
        statusBarHeight = getSystemDimen(activity, "status_bar_height");
        actionBarHeight = measureActionBarHeight(activity);
        navigationBarHeight = measureNavigationBarHeight(activity);
        navigationBarWidth = measureNavigationBarWidth(activity);
        // With no visible bar, or on API levels before 14, the height is 0 and this is false.
        hasNavBar = navigationBarHeight > 0;
    }

    /**
     * Uses real metrics on API 16 and up, else the app-area metrics. Example: 1080x2340 px at
     * density 3.0 gives 360x780 dp, so 360 is returned.
     */
    @SuppressLint("NewApi")
    public final float getSmallestWidthDp(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        } else {
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        }
        float widthDp = metrics.widthPixels / metrics.density;
        float heightDp = metrics.heightPixels / metrics.density;
        return Math.min(widthDp, heightDp);
    }

    /**
     * Returns 0 when the named system dimen does not exist or the lookup throws NotFoundException.
     */
    public final int getSystemDimen(Context context, String name) {
        try {
            Resources activityRes = context.getResources();
            Resources systemRes = Resources.getSystem();
            int resourceId = systemRes.getIdentifier(name, "dimen", "android");
            if (resourceId > 0) {
                // The same id is read through the activity's resources and through the system
                // resources, which can report different densities.
                int legacyDimens = activityRes.getDimensionPixelSize(resourceId);
                int newDimens = systemRes.getDimensionPixelSize(resourceId);

                if (newDimens >= legacyDimens) {
                    return newDimens;
                }

                float oldDensity = activityRes.getDisplayMetrics().density;
                float newDensity = systemRes.getDisplayMetrics().density;
                // If the system size is smaller, the activity size is rescaled by the density
                // ratio and rounded half away from zero; e.g. 72 px at 3.0 with system density
                // 2.75 gives 66.
                float size = legacyDimens * newDensity / oldDensity;
                return (int) (size >= 0 ? (size + 0.5f) : (size - 0.5f));
            }
        } catch (Resources.NotFoundException ignore) {
        }
        return 0;
    }

    @TargetApi(14)
    public final int measureActionBarHeight(Activity activity) {
        int actionBarHeight = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Measured height is 0 before layout or when no appcompat action bar container exists,
            // so the theme's actionBarSize is then used instead.
            View content = activity.getWindow().findViewById(
                    android.support.v7.appcompat.R.id.action_bar_container);
            if (null != content) {
                actionBarHeight = content.getMeasuredHeight();
            }

            if (0 == actionBarHeight) {
                TypedValue tv = new TypedValue();
                activity.getTheme().resolveAttribute(android.R.attr.actionBarSize,
                        tv, true);
                actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,
                        activity.getResources().getDisplayMetrics());
            }
        }

        return actionBarHeight;
    }

    @TargetApi(14)
    public final int measureNavigationBarHeight(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // The cast requires context to be an Activity; any other Context throws
            // ClassCastException.
            if (checkNavigationBar((Activity) context)) {
                return getSystemDimen(context, portrait ? "navigation_bar_height" :
                        "navigation_bar_height_landscape");
            }
        }
        return 0;
    }

    @TargetApi(14)
    public final int measureNavigationBarWidth(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Width is looked up whenever a bar is detected, whatever the orientation.
            if (checkNavigationBar((Activity) context)) {
                return getSystemDimen(context, "navigation_bar_width");
            }
        }
        return 0;
    }

    @TargetApi(14)
    public final boolean checkNavigationBar(Activity activity) {

        // On API 17 and up, system settings that mark the bar hidden or minimized win over the
        // size check; which settings table is read depends on RomHelper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // a system setting reports the navigation bar as hidden
            if (Settings.Global.getInt(activity.getContentResolver(), "force_fsg_nav_bar", 0) != 0) {
                return false;
            }

            if (RomHelper.hasNavBarMinSetting()) {
                if (!RomHelper.usesSystemSettings() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (Settings.Global.getInt(activity.getContentResolver(), "navigationbar_is_min", 0) != 0) {
                        return false;
                    }
                } else {
                    if (Settings.System.getInt(activity.getContentResolver(), "navigationbar_is_min", 0) != 0) {
                        return false;
                    }
                }
            }
        }

        int navigationBarHeight1 = 0;
        int navigationBarWidth1 = 0;
        Display display = activity.getWindowManager().getDefaultDisplay();

        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        // Below API 17 the real metrics stay zero, both differences are negative and the method
        // returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealMetrics(realDisplayMetrics);
        }

        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);

        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;

        // Example: real height 2340 and app height 2214 leave 126 px for a bar, so this returns
        // true.
        if (realHeight - displayHeight > 0) {
            navigationBarHeight1 = realHeight - displayHeight;
        }
        if (realWidth - displayWidth > 0) {
            navigationBarWidth1 = realWidth - displayWidth;
        }

        return navigationBarHeight1 > 0 || navigationBarWidth1 > 0;
    }

    public boolean isLargeScreen() {
        // Compares against the real-metrics smallest width, so system bars count toward it.
        return smallestWidthDp >= 600;
    }

    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    public int getActionBarHeight() {
        return actionBarHeight;
    }

    public int getNavigationBarHeight() {
        return navigationBarHeight;
    }

    public boolean hasNavigationBar() {
        return hasNavBar;
    }

    public int getNavigationBarWidth() {
        return navigationBarWidth;
    }
}
