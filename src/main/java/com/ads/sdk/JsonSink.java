package com.ads.sdk;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's own data for the header: extra and custom data go with it under "custom", header,
 * device and session data as fields of its own.
 */
public class JsonSink {

    public final EventManager manager;

    public JsonSink(EventManager manager) {
        this.manager = manager;
    }

    public synchronized void addExtraData(JSONObject data) {
        addCustomData(data);
    }

    public synchronized void addCustomData(JSONObject data) {
        ConfigHolder header = manager.header;
        JSONObject custom = header.extraJson == null ? new JSONObject() : header.extraJson;
        merge(custom, data);
        header.setExtraJson(custom);
    }

    public void addHeaderData(JSONObject data) {
        Iterator<String> keys = data.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            manager.header.updateValue(key, data.opt(key));
        }
    }

    public void addDeviceData(JSONObject data) {
        addHeaderData(data);
    }

    public void addSessionData(JSONObject data) {
        addHeaderData(data);
    }

    public static void merge(JSONObject into, JSONObject data) {
        Iterator<String> keys = data.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                into.put(key, data.get(key));
            } catch (JSONException e) {
                ErrorReporter.report(e);
            }
        }
    }
}
