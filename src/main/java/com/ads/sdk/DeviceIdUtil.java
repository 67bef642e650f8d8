package com.ads.sdk;

import android.annotation.SuppressLint;
import android.telephony.TelephonyManager;

/**
 * The phone's own id (IMEI), null without the permission to read it.
 */
public final class DeviceIdUtil {

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceId(TelephonyManager telephonyManager) {
        try {
            return telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            return null;
        }
    }
}
