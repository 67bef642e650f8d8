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

    // the device and install ids of the tracker's device registration, null until it has them
    public static volatile String did;
    public static volatile String iid;

    public static String getDid() {
        return did;
    }

    public static String getIid() {
        return iid;
    }
}
