package com.ads.sdk;

import org.json.JSONObject;

import java.util.Map;

/**
 * Registers the device with the content service and gets its access token.
 */
public final class TokenApi {

    public static void requestToken(Callback<TokenResponse> callback) {
        Map<String, String> params = VideoApi.signedParams(null);
        params.put("uuid", DeviceInfo2.getDid());
        params.put("os_version", DeviceInfo2.getOsVersion());
        VideoApi.post(ApiUrls.getRegisterTokenUrl(), params, new VideoApi.Parser<TokenResponse>() {
            @Override
            public TokenResponse parse(JSONObject json) throws Exception {
                JSONObject data = json.getJSONObject("data");
                TokenResponse response = new TokenResponse();
                response.setData(new TimedEntry(data.getString("access_token"), data.optLong("expires_in"),
                        data.optString("ouid"), data.optInt("user_type")));
                return response;
            }
        }, callback);
    }
}
