package com.ads.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A config that the header collectors read: the tracker's header preferences (ids, register
 * time) and the battery monitor of the running app (AppConfig).
 */
public class DeviceConfig {

    public SharedPreferences preferences;
    public BatteryMonitor battery;

    public DeviceConfig() {
    }

    public DeviceConfig(Context context) {
        this.preferences = context.getSharedPreferences(ConfigHolder.PREFS, Context.MODE_PRIVATE);
    }

    public String getSsidKey() {
        return "ssid";
    }

    public int getBatteryLevel() {
        return battery == null ? 0 : battery.getLevel();
    }
}
