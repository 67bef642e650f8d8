/*
 * Adds the device id from DeviceIds under the JSON key "cdid", looked up with the AppConfig's
 * context.
 */
package com.ads.sdk;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceIdPopulator extends JsonRecord {

    public final AppConfig config;

    public DeviceIdPopulator(final AppConfig config) {
        super(true, false);
        this.config = config;
    }


    @Override
    public boolean parseJson(JSONObject json) throws JSONException {
        String deviceId = DeviceIds.getDeviceId(config.context);
        if (!TextUtils.isEmpty(deviceId)) {
            json.put("cdid", deviceId);
            return true;
        }
        return false;
    }
}
