/*
 * JSON record that, when parseJson runs, writes the network type reported by NetworkTypeUtil for
 * the stored Context into the given object under "access" and returns true.
 */
package com.ads.sdk;

import android.annotation.SuppressLint;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkAccessInfo extends JsonRecord {

    public final Context context;

    public NetworkAccessInfo(Context context) {
        super(true, true);
        this.context = context;
    }

    @SuppressLint("MissingPermission")
    @Override
    public boolean parseJson(final JSONObject json) throws JSONException {
        ConfigHolder.put(json, "access", NetworkTypeUtil.getNetworkType(context));
        return true;
    }
}
