/*
 * Fills a JSON object with fixed operating-system and hardware fields read from static Build
 * values and reports success.
 */
package com.ads.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceOsInfo extends JsonRecord {


    @SuppressLint("MissingPermission")
    @Override
    public boolean parseJson(JSONObject obj) throws JSONException {
        obj.put("os", "Android");
        obj.put("os_version", Build.VERSION.RELEASE);
        obj.put("os_api", Build.VERSION.SDK_INT);
        obj.put("device_model", Build.MODEL);
        obj.put("device_brand", Build.BRAND);
        obj.put("device_manufacturer", Build.MANUFACTURER);
        obj.put("cpu_abi", Build.CPU_ABI);
        // Returns true in every case; org.json leaves out any key whose Build value is null.
        return true;
    }

    public DeviceOsInfo(Context context) {
        super(true, false);
    }
}
