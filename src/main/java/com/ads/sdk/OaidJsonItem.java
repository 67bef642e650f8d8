/*
 * Adds the device's OAID data to an outgoing JSON object under the key "oaid" by copying the map
 * from OaidHelper into a nested object. parseJson reports whether anything was added.
 */
package com.ads.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用来将OAID信息写入JSON的类
 */
public final class OaidJsonItem extends JsonRecord {

    public final Context context;
    public final SdkConfig sourceInfo;

    public OaidJsonItem(Context context, SdkConfig sourceInfo) {
        super(true, false);

        this.context = context;
        this.sourceInfo = sourceInfo;
    }

    @Override
    public boolean parseJson(JSONObject json) throws JSONException {
        SharedPreferences preferences = sourceInfo.preferences;
        Map oaid = OaidHelper.getOaidMap(context);
        // When OaidHelper returns null, the json object is left untouched and false is returned.
        if (oaid != null) {
            json.put("oaid", new JSONObject(oaid));
            return true;
        }
        return false;
    }
}
