package com.ads.sdk;

import android.content.Context;

/**
 * Whether the app runs its first day since it was installed.
 */
public final class UserModeChecker {

    public static final long DAY = 24 * 60 * 60 * 1000L;

    public static boolean isNewUser(Context context) {
        long installed = DeviceInfo.getFirstInstallTime(context);
        return installed > 0 && System.currentTimeMillis() - installed < DAY;
    }
}
