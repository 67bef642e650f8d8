package com.ads.sdk;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The content stream: a page of a channel's items, signed with the SDK's key like its other calls.
 */
public final class VideoApi {

    /**
     * Reads the answer's payload into a result; may throw on a malformed answer.
     */
    public interface Parser<T extends ApiResult2> {
        T parse(JSONObject json) throws Exception;
    }

    public static void loadVideos(Callback<VideoListResult> callback, String category) {
        Map<String, String> params = signedParams(category);
        params.put("category", TextUtils.isEmpty(category) ? "__all__" : category);
        params.put("count", "10");
        post(ApiUrls.getStreamDataUrl(), params, new Parser<VideoListResult>() {
            @Override
            public VideoListResult parse(JSONObject json) {
                return parseItems(json, new VideoListResult());
            }
        }, callback);
    }

    public static <T extends VideoListResult> T parseItems(JSONObject json, T result) {
        JSONArray data = json.optJSONArray("data");
        for (int i = 0; data != null && i < data.length(); i++) {
            JSONObject item = data.optJSONObject(i);
            if (item != null) {
                result.getItems().add(NewsItem.parse(item));
            }
        }
        return result;
    }

    /**
     * The parameters every content call carries: nonce, time in seconds, their signature with the
     * secure key, the partner of the scene and the access token.
     */
    public static Map<String, String> signedParams(String scene) {
        String nonce = SignUtils.generateNonce();
        String timestamp = String.valueOf(Clock.getInstance().getCurrentTime() / 1000);
        Map<String, String> params = new HashMap<>();
        params.put("sdk_version", "1.9.0.0");
        params.put("nonce", nonce);
        params.put("timestamp", timestamp);
        params.put("signature", SignUtils.sign(nonce, ApiConstants.secureKey, timestamp));
        params.put("partner", EventPrefixResolver.resolvePrefix(scene));
        String token = UserSession.getInstance().getToken();
        params.put("access_token", token == null ? "" : token);
        return params;
    }

    /**
     * Posts the form; an answer with ret 0 is parsed and handed on, any other ret, an unreadable
     * answer or a failed request reaches onError (on the main thread, as the client delivers).
     */
    public static <T extends ApiResult2> void post(String url, Map<String, String> params, final Parser<T> parser, final Callback<T> callback) {
        NetworkClientHolder.createBuilder()
                .setUrl(url)
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("Salt", SignUtils.generateSalt())
                .setForm(params)
                .execute(new ResponseCallback<String>() {
                    @Override
                    public void onResponse(BaseRequest request, HttpResponse3<String> response) {
                        T result;
                        try {
                            JSONObject json = new JSONObject(response.body);
                            int ret = json.optInt("ret", -2);
                            if (ret != 0) {
                                String msg = json.optString("msg");
                                if (callback != null) {
                                    callback.onError(ret, TextUtils.isEmpty(msg) ? ErrorMessages.getErrorMessage(ret) : msg);
                                }
                                return;
                            }
                            result = parser.parse(json);
                            result.setCode(0);
                            result.setMessage(json.optString("msg"));
                        } catch (Throwable e) {
                            if (callback != null) {
                                callback.onError(-2, ErrorMessages.getErrorMessage(-2));
                            }
                            return;
                        }
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFailure(BaseRequest request, int code, String message, Throwable cause) {
                        if (callback != null) {
                            callback.onError(code, message);
                        }
                    }
                });
    }
}
