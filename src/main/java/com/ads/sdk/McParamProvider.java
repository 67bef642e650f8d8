/*
 * Adds the mc value from the current session's host parameters to an outgoing JSON object, or
 * leaves the key out.
 */
package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收集 mc 参数
 */
public class McParamProvider extends InfoCollector {

    public final Context context;

    public McParamProvider(Context context, DeviceConfig2 config) {
        super(true, false);
        this.context = context;
    }

    @Override
    public boolean parseJson(JSONObject json) throws JSONException {
        // Starts empty, so without a session the check below skips the put.
        String mc = "";

        if (ConfigHolder.getSession() != null) {
            HostParamSet param = ConfigHolder.getSession().getMcParams();
            mc = param.getMc();
        }

        if (!TextUtils.isEmpty(mc)) {
            json.put("mc", mc);
        }

        // Returns true whether or not mc was added.
        return true;
    }

}
