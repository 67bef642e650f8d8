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
}
