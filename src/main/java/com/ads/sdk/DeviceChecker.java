package com.ads.sdk;

import android.content.Context;
import android.os.Build;

/**
 * Which maker's OAID reader a device gets (AdAdapterFactory), by its maker and brand.
 */
public final class DeviceChecker {

    public static boolean is(String... names) {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase();
        for (String name : names) {
            if (maker.equals(name) || brand.equals(name)) {
                return true;
            }
        }
        return false;
    }

    // ROMs that carry the MSA service app
    public static boolean isLegacyWrapDevice() {
        return is("freeme", "ssui");
    }

    // vivo, when its identifier service is on
    public static boolean isSystemDevice(Context context) {
        return is("vivo") && SystemAdEngine.isSupported(context);
    }

    // makers served by the MSA SDK
    public static boolean isLegacyDevice() {
        return is("zte", "meizu", "coolpad", "asus");
    }

    // OPPO and its brands (HeyTap open id)
    public static boolean isMiscDevice() {
        return is("oppo", "oneplus", "realme");
    }

    public static boolean isModernDevice() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.P;
    }

    public static boolean isAndroid29Device() {
        return is("xiaomi", "redmi", "blackshark");
    }

    public static boolean isAndroid30Device() {
        return is("samsung");
    }

    public static boolean isAndroid31Device() {
        return is("lenovo", "zuk", "motorola");
    }

    public static boolean isAndroid32Device() {
        return is("huawei", "honor");
    }
}
