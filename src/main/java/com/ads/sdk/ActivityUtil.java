package com.ads.sdk;

import android.app.Activity;
import android.content.Context;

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
}
