/*
 * Copies the stored install_id, device_id and ssid from the config's SharedPreferences into the
 * given JSON object, then adds register_time. When JsonUtil.isValid rejects either id, a nonzero
 * stored register_time is reset to 0, so the output never pairs a registration time with a missing
 * id.
 */
package com.ads.sdk;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoItem extends InfoCollector {
    public final DeviceConfig2 config;

    public DeviceInfoItem(DeviceConfig2 config) {
        super(true, false, false);
        this.config = config;
    }

    @Override
    public boolean parseJson(JSONObject dst) throws JSONException {
        SharedPreferences preferences = config.getPreferences();
        String installId = preferences.getString("install_id", null);
        String deviceId = preferences.getString("device_id", null);
        String ssid = preferences.getString("ssid", null);
        JsonUtil.put(dst, "install_id", installId);
        JsonUtil.put(dst, "device_id", deviceId);
        JsonUtil.put(dst, "ssid", ssid);
        long register_time = preferences.getLong("register_time", 0);
        // 没有有效的 install_id/device_id 时清零注册时间
        if ((!JsonUtil.isValid(installId) || !JsonUtil.isValid(deviceId)) && register_time != 0) {
            // apply() writes to disk in the background, so the local value is also zeroed to keep
            // this call's output in step with the new stored value.
            preferences.edit().putLong("register_time", 0).apply();
            register_time = 0;
        }
        dst.put("register_time", register_time);
        return true;
    }
}
