package com.ads.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The config that DeviceRegisterTimeProvider reads: the tracker's header preferences (ids,
 * register time) and the key of its ssid there.
 */
public class DeviceConfig {

    public final SharedPreferences preferences;

    public DeviceConfig(Context context) {
        this.preferences = context.getSharedPreferences(ConfigHolder.PREFS, Context.MODE_PRIVATE);
    }

    public String getSsidKey() {
        return "ssid";
    }
}
