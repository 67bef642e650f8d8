package com.ads.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * The query of a material request: which ad unit and which ad type.
 */
public class RequestParamsBuilder {

    public static Map<String, Object> build(String adUid, String adType) {
        Map<String, Object> params = new HashMap<>();
        params.put("adUid", adUid);
        params.put("adType", adType);
        return params;
    }
}
