package com.ads.sdk;

import org.json.JSONObject;

import java.util.Map;

/**
 * A group's comments.
 */
public final class CommentApi {

    public static void loadComments(String groupId, String scene, Callback<CommentListResult> callback) {
        Map<String, String> params = VideoApi.signedParams(scene);
        params.put("group_id", groupId);
        VideoApi.post(ApiUrls.getCommentListUrl(), params, new VideoApi.Parser<CommentListResult>() {
            @Override
            public CommentListResult parse(JSONObject json) throws Exception {
                CommentListResult result = new CommentListResult();
                result.setData(json.getJSONArray("data"));
                return result;
            }
        }, callback);
    }
}
