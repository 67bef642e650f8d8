package com.ads.sdk;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Package actions of the cleaners.
 */
public class PackageUtils {

    public static void killBackgroundProcess(String packageName) {
        ActivityManager am = (ActivityManager) ContextHolder.get().getSystemService(Context.ACTIVITY_SERVICE);
        am.killBackgroundProcesses(packageName);
    }
}
