/*
 * Provides static helpers that read the host app's package name, label and version name. Each
 * catches any exception, logs its message through LogUtil and returns an empty string instead of
 * throwing.
 */
package com.ads.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppUtils {
    /**
     * 获取应用包名
     */
    public static String getPackageName(Context context) {
        try {
            return context.getPackageName();
        } catch (Exception e) {
            LogUtil.error("AppUtils", "getPackageName", e.getMessage());
            return "";
        }
    }

    public static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // When the label has no resource id, labelRes is 0 and getString throws, so the catch
            // returns an empty string.
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            LogUtil.error("AppUtils", "getAppName", e.getMessage());
            return "";
        }
    }

    /**
     * 获取 versionName 版本号名称
     */
    public static String getVersionName(Context context) {
        // Keeps its empty value when the lookup below throws, so that failure returns an empty
        // string.
        String versionName = "";
        try {
            versionName = context
                .getApplicationContext()
                .getPackageManager()
                .getPackageInfo(context.getPackageName(), 16384)
                .versionName;
        } catch (Exception e) {
            LogUtil.error("", e.getMessage());
        }
        return versionName;
    }
}
