package com.ads.sdk;

import org.json.JSONObject;

import java.util.Map;

/**
 * The recommended channel's stream.
 */
public final class StreamApi {

    public static void loadStream(Callback<StreamResult> callback) {
        Map<String, String> params = VideoApi.signedParams(null);
        params.put("category", "__all__");
        params.put("count", "10");
        VideoApi.post(ApiUrls.getStreamDataUrl(), params, new VideoApi.Parser<StreamResult>() {
            @Override
            public StreamResult parse(JSONObject json) {
                return VideoApi.parseItems(json, new StreamResult());
            }
        }, callback);
    }
}
