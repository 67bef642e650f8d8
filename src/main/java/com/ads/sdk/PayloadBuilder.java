package com.ads.sdk;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One batch as it is sent: the header, and the events under their kinds ("event_v3", "event",
 * "page", "launch", "terminate", "log_data").
 */
public final class PayloadBuilder {

    public static JSONObject build(List<TrackerEvent> events, JSONObject header) {
        JSONObject pack = new JSONObject();
        try {
            long now = System.currentTimeMillis();
            pack.put("magic_tag", "ss_app_log");
            pack.put("header", header == null ? new JSONObject() : header);
            pack.put("_gen_time", now);
            pack.put("local_time", now / 1000L);
            for (TrackerEvent event : events) {
                String kind = kindOf(event);
                JSONArray array = pack.optJSONArray(kind);
                if (array == null) {
                    array = new JSONArray();
                    pack.put(kind, array);
                }
                array.put(event.toJson());
            }
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        return pack;
    }

    public static String kindOf(TrackerEvent event) {
        String table = event.tableName();
        return "eventv3".equals(table) ? "event_v3" : table;
    }
}
