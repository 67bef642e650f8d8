package com.ads.sdk;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Whether a prompt may be shown over other apps (WindowDialog): the app may draw over them.
 */
public class ConditionChecker {

    public static boolean isMet(Context context) {
        if (context == null) {
            return false;
        }
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
    }
}
