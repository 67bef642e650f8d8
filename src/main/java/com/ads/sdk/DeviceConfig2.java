package com.ads.sdk;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

/**
 * The config of the info collectors (InfoCollector): the tracker's header preferences, whether the
 * phone's own id may be read, the id to use instead, and the sync interval.
 */
public class DeviceConfig2 {

    public final Context context;
    public final SharedPreferences preferences;
    public long syncInterval = 60000L;

    public DeviceConfig2(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences(ConfigHolder.PREFS, Context.MODE_PRIVATE);
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public long getSyncInterval() {
        return syncInterval;
    }

    public boolean isUseTelephonyId() {
        return context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The install's own client id (DeviceIds).
     */
    public String getFallbackId() {
        return DeviceIds.getDeviceId(context);
    }
}
