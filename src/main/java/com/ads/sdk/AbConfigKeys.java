package com.ads.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tracker's first task: registers the device with the header (device_register), which answers
 * the device id, install id and ssid that the header carries from then on, and reads the log
 * settings. KEYS and TRIGGER_KEYS are the retry intervals of the activation and A/B tasks.
 */
public class AbConfigKeys extends AbstractTask {

    public static final long[] KEYS = {60000L, 60000L, 60000L, 120000L, 120000L, 180000L, 180000L, 300000L};
    public static final long[] TRIGGER_KEYS = {10000L, 10000L, 20000L, 20000L, 60000L};
    public static final long[] RETRY_INTERVALS = {5000L, 15000L, 30000L, 60000L};

    public AbConfigKeys(EventManager manager) {
        super(manager);
    }

    @Override
    public String getName() {
        return "register";
    }

    @Override
    public long getIntervalMillis() {
        return 6 * 60 * 60 * 1000L;
    }

    @Override
    public long[] getRetryIntervals() {
        return RETRY_INTERVALS;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean execute() throws JSONException {
        ConfigHolder header = eventManager.header;
        SdkConfig2 config = eventManager.getConfig();
        JSONObject headerJson = header.getJson();
        JSONObject request = new JSONObject();
        request.put("magic_tag", "ss_app_log");
        request.put("header", headerJson);
        request.put("_gen_time", System.currentTimeMillis());
        JSONObject answer = post(RequestSigner2.sign(eventManager.app, headerJson, new StringBuilder(config.getRegisterUrl()), true), request);
        if (answer == null) {
            return false;
        }
        String deviceId = answer.optString("device_id", null);
        String installId = answer.optString("install_id", null);
        if (!JsonUtil.isValid(deviceId) || !JsonUtil.isValid(installId)) {
            return false;
        }
        header.saveRegister(deviceId, installId, answer.optString("ssid", null));
        // the batches that waited for the ids go out now
        eventManager.scheduleTask(eventManager.sessionTask);
        JSONObject settings = post(RequestSigner2.sign(eventManager.app, header.getJson(), new StringBuilder(config.getSettingsUrl()), true), request);
        if (settings != null) {
            eventManager.settings.saveLogSettings(settings.optJSONObject("config"));
        }
        return true;
    }

    public JSONObject post(String url, JSONObject body) {
        try {
            String response = ResponseDecoder.requestString(1, url, null, body.toString().getBytes("UTF-8"));
            JSONObject json = new JSONObject(response);
            ResponseDecoder.decodeJson(json);
            return json;
        } catch (Exception e) {
            DebugLogger.log("register " + url, e);
            return null;
        }
    }
}
