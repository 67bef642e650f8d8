package com.ads.sdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Checks made before touching an activity from a callback that may arrive after it has gone.
 */
public final class ActivityUtil {

    /**
     * Null, finishing or destroyed.
     */
    public static boolean isActivityInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isInvalid(Activity activity) {
        return isActivityInvalid(activity);
    }

    public static boolean isActivityClosed(Activity activity) {
        return isActivityInvalid(activity);
    }

    public static boolean isDestroyed(Activity activity) {
        return isActivityInvalid(activity);
    }

    public static boolean isActivityAlive(Context context) {
        return context instanceof Activity && !isActivityInvalid((Activity) context);
    }

    /**
     * Nothing in the app takes over the exit, so the caller goes on with it.
     */
    public static boolean interceptExit(Activity activity) {
        return false;
    }

    /**
     * Back to a full-screen display after the system bars came up (e.g. after a rotation): the
     * bars hide again and return only for a moment on a swipe. A null activity is ignored.
     */
    public static void restoreDisplay(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
