package com.ads.sdk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The mediation SDK's ad event reports. Each report is written to the app's log under its name
 * with the values the caller gives (ids, platform, ad type, ...), in the caller's order.
 */
public class AdEventReporter {

    public static final String TAG = "AdEventReporter";

    public static void log(String report, String... values) {
        Logger2.logTag(TAG, report + " " + Arrays.toString(values));
        // the report also goes to the tracker, as the event "ad_<report>" with its values
        JSONObject params = new JSONObject();
        try {
            params.put("values", new JSONArray(values == null ? new ArrayList<String>() : Arrays.asList(values)));
        } catch (JSONException ignored) {
        }
        EventManager.enqueueEvent(new V3Event("ad_" + report, params));
    }

    public static void reportDevEvent(String... values) {
        log("devEvent", values);
    }

    public static void reportPlatformDevEvent(String... values) {
        log("platformDevEvent", values);
    }

    public static void reportRequest(String... values) {
        log("request", values);
    }

    public static void reportFill(String... values) {
        log("fill", values);
    }

    public static void reportError(String... values) {
        log("error", values);
    }

    public static void reportShow(String... values) {
        log("show", values);
    }

    public static void reportClick(String... values) {
        log("click", values);
    }

    public static void reportFinish(String... values) {
        log("finish", values);
    }

    public static void reportMedRequest(String... values) {
        log("medRequest", values);
    }

    public static void reportMedFill(String... values) {
        log("medFill", values);
    }

    public static void reportMedFillFail(String... values) {
        log("medFillFail", values);
    }

    public static void reportMedImpression(String... values) {
        log("medImpression", values);
    }

    public static void reportMedClick(String... values) {
        log("medClick", values);
    }

    public static void reportMedClose(String... values) {
        log("medClose", values);
    }

    public static void report(String... values) {
        log("report", values);
    }

    public static void reportEvent(String... values) {
        log("event", values);
    }

    public static void reportEvent(String event, Map<String, String> values) {
        Logger2.logTag(TAG, "event " + event + " " + values);
    }

    public static void trackEvent(String... values) {
        log("track", values);
    }

    public static void reportLoaded(String... values) {
        log("loaded", values);
    }

    public static void reportCache(String... values) {
        log("cache", values);
    }

    public static void reportImpression(String... values) {
        log("impression", values);
    }

    public static void reportClose(String... values) {
        log("close", values);
    }

    public static void reportAdShow(String... values) {
        log("adShow", values);
    }

    public static void reportAdClick(String... values) {
        log("adClick", values);
    }

    public static void reportAdFinish(String... values) {
        log("adFinish", values);
    }

    public static void reportFailure(String... values) {
        log("failure", values);
    }
}
