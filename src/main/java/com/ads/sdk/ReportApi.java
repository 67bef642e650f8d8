package com.ads.sdk;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ReportApi {
    /**
     * Same as the base parse; it adds no fields.
     */
    public static ReportResult parseResponse(JSONObject jsonObject) {
        ReportResult result = parseBaseResponse(jsonObject);
        return result;
    }

    public static ReportResult parseBaseResponse(JSONObject jsonObject) {
        ReportResult result = new ReportResult();
        // Missing keys give code 0 and empty strings, as the opt methods do.
        result.setCode(jsonObject.optInt("ret"));
        result.setMessage(jsonObject.optString("msg"));
        result.setTag(jsonObject.optString("req_id"));
        return result;
    }

    public static void reportContent(String scene, int reportType, long groupId, String desc, String evidenceUrls, final Callback<ReportResult> callback) {
        NetworkClientHolder.createBuilder()
                .setUrl(ApiUrls.getReportCommitUrl())
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("Salt", SignUtils.generateSalt())
                .setForm(buildReportParams(scene, reportType, groupId, desc, evidenceUrls))
                .execute(new ResponseCallback<String>() {
                    @Override
                    public void onResponse(BaseRequest request, HttpResponse3<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body);
                            ReportResult result = parseResponse(jsonObject);
                            if (result.isSuccess()) {
                                if (callback != null) {
                                    callback.onSuccess(result);
                                }
                            } else {
                                int code = result.getCode();
                                String msg = result.getMessage();
                                // Uses a message looked up from the code when the server sent
                                // none.
                                if (TextUtils.isEmpty(msg)) {
                                    msg = ErrorMessages.getErrorMessage(code);
                                }
                                if (callback != null) {
                                    callback.onError(code, msg);
                                }
                            }
                        } catch (Throwable e) {
                            if (callback != null) {
                                callback.onError(-2, ErrorMessages.getErrorMessage(-2));
                            }
                        }
                    }

                    @Override
                    public void onFailure(BaseRequest request, int errorCode, String message, Throwable cause) {
                        if (callback != null) {
                            callback.onError(errorCode, message);
                        }
                    }
                });
    }

    public static Map<String, String> buildReportParams(
            String scene, int reportType, long groupId, String desc, String evidenceUrls) {
        Map<String, String> params = new HashMap<>();

        String nonce = SignUtils.generateNonce();

        // The timestamp is in seconds and is the same value that gets signed; nonce, timestamp and
        // signature must come from the same call.
        String timestamp = String.valueOf(Clock.getInstance().currentTimeMillis() / 1000);

        String sign = SignUtils.sign(nonce, ApiConstants.secureKey, timestamp);

        String accessToken = UserSession.getInstance().getAccessToken();

        // All keys are always sent; blank fields go out as empty strings. The source and
        // content_type values are fixed constants.
        params.put("source", "2208");
        params.put("report_type", String.valueOf(reportType));
        params.put("group_id", String.valueOf(groupId));
        params.put("content_type", "608");
        params.put("report_form", "");
        params.put("desc", desc);
        params.put("evidence_urls", evidenceUrls);
        params.put("app_name", "");
        params.put("ouid", "");
        params.put("partner", EventPrefixResolver.resolve(scene));
        params.put("user_id", "");
        params.put("access_token", accessToken);
        params.put("platform_id", "1");
        params.put("os_version", DeviceInfo2.getOsVersion());
        params.put("channel", "");
        params.put("install_id", DeviceInfo2.getIid());
        params.put("timestamp", timestamp);
        params.put("signature", sign);
        params.put("nonce", nonce);

        return params;
    }
}
