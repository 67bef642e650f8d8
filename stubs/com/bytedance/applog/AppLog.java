// Stand-in for ByteDance's AppLog analytics SDK (not served by any registry): events are kept in
// memory in the order they were logged; nothing is sent anywhere.
package com.bytedance.applog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AppLog {

    public static final List<String> events = new ArrayList<>();

    public static synchronized void onEventV3(String event, JSONObject params) {
        events.add(event + (params == null ? "" : " " + params));
    }
}
