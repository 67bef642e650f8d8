package com.ads.sdk;

import org.json.JSONObject;

import java.util.Map;

/**
 * An item's video model, fetched when the stream gave no playable video.
 */
public final class DetailApi {

    public static void loadDetail(String scene, Long groupId, Callback<DetailResult> callback) {
        Map<String, String> params = VideoApi.signedParams(scene);
        params.put("group_id", String.valueOf(groupId));
        VideoApi.post(ApiUrls.getVideoModelUrl(), params, new VideoApi.Parser<DetailResult>() {
            @Override
            public DetailResult parse(JSONObject json) throws Exception {
                JSONObject data = json.getJSONObject("data");
                AdData model = new AdData();
                model.setName(data.optString("video_id"));
                model.setJson(data);
                DetailResult result = new DetailResult();
                result.setData(model);
                return result;
            }
        }, callback);
    }
}
