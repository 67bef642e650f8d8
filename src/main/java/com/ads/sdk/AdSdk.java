package com.ads.sdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The material SDK's entry: its context, and the exposure and click reports of a shown material.
 */
public class AdSdk {

    public static Context getContext() {
        return ContextHolder.get();
    }

    public static void exposure(String sourceId, String positionId, String placeMaterialId, String materialId) {
        report("exposure", sourceId, positionId, placeMaterialId, materialId);
    }

    public static void click(String sourceId, String positionId, String placeMaterialId, String materialId) {
        report("click", sourceId, positionId, placeMaterialId, materialId);
    }

    /**
     * Reports go out on the HTTP pool; their answer is only logged.
     */
    public static void report(String event, String sourceId, String positionId, String placeMaterialId, String materialId) {
        Map<String, Object> params = new HashMap<>();
        params.put("event", event);
        params.put("sourceId", sourceId);
        params.put("positionId", positionId);
        params.put("placeMaterialId", placeMaterialId);
        params.put("materialId", materialId);
        HttpUtils.getWithDomain(AdConstants.domain, AdConstants.reportPath, params, new ResponseCallback2());
    }
}
