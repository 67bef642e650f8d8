package com.ads.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What a web page is told about the ad it asked for, as JSON: the code (0 loaded, 1 shown,
 * 2 clicked, 3 closed, 4 failed, 5 slot disabled, 6 closed with the reward earned), the slot and a
 * message.
 */
public class AdResult {

    public static final int LOADED = 0;
    public static final int SHOWN = 1;
    public static final int CLICKED = 2;
    public static final int CLOSED = 3;
    public static final int FAILED = 4;
    public static final int DISABLED = 5;
    public static final int REWARDED = 6;

    public int code;
    public String slotId;
    public String msg;

    public AdResult setCode(int code) {
        this.code = code;
        return this;
    }

    public AdResult setSlotId(String slotId) {
        this.slotId = slotId;
        return this;
    }

    public AdResult setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.putOpt("slotId", slotId);
            json.putOpt("msg", msg);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }
}
