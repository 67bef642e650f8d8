/*
 * Task that posts the current header JSON to the configured URL. When the decoded reply reports
 * success, it saves the reply's data object as the A/B config and notifies listeners. execute()
 * returns true only on that path; a zero header version, missing header JSON, failed request or
 * unsuccessful reply all return false. The fetch interval comes from preferences with a ten-minute
 * floor, and retry intervals come from AbConfigKeys.TRIGGER_KEYS.
 */
package com.ads.sdk;

import android.content.SharedPreferences;

import com.bytedance.applog.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

public class AbTestConfiger extends AbstractTask {

    @Override
    public boolean isEnabled() {
        return true;
    }

    public AbTestConfiger(EventManager manager) {
        super(manager);
    }

    @Override
    public String getName() {
        return "abconfiger";
    }

    @Override
    public long[] getRetryIntervals() {
        return AbConfigKeys.TRIGGER_KEYS;
    }

    @Override
    public boolean execute() throws JSONException {
        Settings settings = eventManager.settings;
        ConfigHolder header = eventManager.header;
        JSONObject headerJson = header.getJson();
        // Nothing is requested until a header version is set and header JSON exists, since both
        // feed the request body and the signed URL.
        if (header.getVersion() != 0L && headerJson != null) {
            long time = System.currentTimeMillis();
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("header", header.getJson());
            jsonObj.put("magic_tag", "ss_app_log");
            jsonObj.put("_gen_time", time);
            StringBuilder urlBuilder = new StringBuilder(this.eventManager.getConfig().getUrl());
            String url = ResponseDecoder.decode(
                    RequestSigner2.sign(this.eventManager.app, header.getJson(), urlBuilder, true), ResponseDecoder.KEY);
            String response = null;
            // 接口请求
            try {
                // A network exception is only printed, which leaves response null so execute()
                // returns false below.
                response = AppLog.getNetClient().postString(url, BodyFactory.create(jsonObj.toString()), "application/json; charset=utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }

            JSONObject object = null;
            if (response != null) {
                try {
                    // 结果解码
                    object = new JSONObject(response);
                    ResponseDecoder.decodeJson(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Only a reply whose message equals "success" is accepted, and a missing data object
            // also ends in false.
            if (object != null && "success".equals(object.optString("message", ""))){
                // 提取响应数据
                jsonObj = object.optJSONObject("data");
            }else {
                jsonObj = null;
            }

            if(jsonObj != null){
                // changed compares the new data with the current settings JSON before anything is
                // saved, and listeners receive it through onData.
                boolean changed = !AbConfigDiffer.isSame(settings.getJson(), jsonObj);

                if (DebugLogger.enabled){
                    DebugLogger.log("getAbConfig " + jsonObj,null);
                }else {
                    DebugLogger.log("getAbConfig " + changed,null);
                }
               header.abConfig.save(jsonObj);
               header.setConfig(jsonObj);
               ListenerDispatcher.getInstance().onData(changed, jsonObj);
               return true;
            }

            return false;
        } else {
            return false;
        }
    }

    @Override
    public long getIntervalMillis() {
        SharedPreferences pref = eventManager.settings.pref;
        long interval = pref.getLong("abtest_fetch_interval", 0L);
        // Example: a stored 0 or 300000 gives 600000, while 900000 is returned unchanged.
        return interval < 600000L ? 600000L : interval;
    }
}
