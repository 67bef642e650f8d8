package com.ads.sdk;

import android.content.Context;
import android.provider.Settings;

/**
 * The device's id for ad requests: its Android id, empty when none can be read.
 */
public class DeviceUtils {

    public static String getDeviceId(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * The wallpaper guide's ROMs, told apart by the tree's ROM checks: MIUI places its tip at the
     * bottom right, 360 phones show one tip, the others the default page.
     */
    public static boolean isBottomTipsRom() {
        return DeviceRomUtils.isMiui();
    }

    public static boolean isOneTipsRom() {
        return DeviceRomUtils.isQihooDevice();
    }

    public static boolean isDefaultRom() {
        return !isBottomTipsRom() && !isOneTipsRom();
    }
}
