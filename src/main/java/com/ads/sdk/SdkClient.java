package com.ads.sdk;

import java.util.HashMap;

/**
 * Declares two no-argument and one one-argument string query, a report call, and setters for
 * parameters and custom info.
 */
public interface SdkClient {

    String onEvent();

    String pullVer(String oid);

    String pullSg();

    void reportNow(String str);

    void setParams(String sid, String lang);

    void setCustomInfo(HashMap<String, Object> ex);
}
