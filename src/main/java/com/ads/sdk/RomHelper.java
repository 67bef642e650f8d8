package com.ads.sdk;

import android.os.Build;

/**
 * The system skins whose settings can shrink the navigation bar away ("navigationbar_is_min"):
 * Huawei's EMUI keeps it in the global settings, Xiaomi's MIUI in the system settings.
 */
public class RomHelper {
    public static boolean isHuawei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean hasNavBarMinSetting() {
        return isHuawei() || isXiaomi();
    }

    public static boolean usesSystemSettings() {
        return isXiaomi();
    }
}
