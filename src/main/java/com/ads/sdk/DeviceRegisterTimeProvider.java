/*
 * Fills a request header JSON object with the bd_did, install_id and ssid strings and a
 * register_time number, all read from the config's shared preferences. A nonzero stored
 * register_time can be reset to 0, both in the header and in the preferences, depending on which
 * of those ids are empty.
 */
package com.ads.sdk;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceRegisterTimeProvider extends JsonRecord {

    public final DeviceConfig config;

    public DeviceRegisterTimeProvider(DeviceConfig config, ConfigHolder configHolder) {
        super(true, false, false);
        this.config = config;
    }

    @Override
    public boolean parseJson(JSONObject header) throws JSONException {
        SharedPreferences prefs = config.preferences;
        String bdDid = prefs.getString("bd_did", null);
        ConfigHolder.putString(header, "bd_did", bdDid);
        String iid = prefs.getString("install_id", null);
        String ssid = prefs.getString(config.getSsidKey(), null);
        ConfigHolder.putString(header, "install_id", iid);
        ConfigHolder.putString(header, "ssid", ssid);
        // A missing register_time reads as 0, the same value the reset below writes.
        long registerTime = prefs.getLong("register_time", 0);
        // clear a stored time when all ids are empty; otherwise keep it
        if (registerTime != 0 && ConfigHolder.isEmpty(iid) && (ConfigHolder.isEmpty(null) || ConfigHolder.isEmpty(bdDid))
                && ConfigHolder.isEmpty(ssid)) {
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            prefs.edit().putLong("register_time", 0).apply();
            registerTime = 0;
        }
        header.put("register_time", registerTime);
        return true;
    }
}
