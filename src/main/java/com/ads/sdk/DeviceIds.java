package com.ads.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The install's client device id ("cdid"), made once and kept in the header preferences.
 */
public final class DeviceIds {

    public static synchronized String getDeviceId(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences(ConfigHolder.PREFS, Context.MODE_PRIVATE);
        String cdid = prefs.getString("cdid", null);
        if (cdid == null) {
            cdid = UUID.randomUUID().toString();
            // Committed on this thread: the class lock is held meanwhile, and apply() may wait for
            // the shared disk-write queue, which would hold every later caller here with it.
            prefs.edit().putString("cdid", cdid).commit();
        }
        return cdid;
    }

    /**
     * The device a log upload comes from: the install's client id.
     */
    public static String getUploadId(Context context) {
        return getDeviceId(context);
    }

    // the kinds of the logs that EventReporter keeps: sent at once, or kept for a later sync
    public static String getUploadKey() {
        return "direct";
    }

    public static String getReportId() {
        return "report";
    }
}
