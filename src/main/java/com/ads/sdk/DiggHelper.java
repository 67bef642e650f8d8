/*
 * Sends a "digg" or "undigg" action for an item id to the item-action endpoint and reports the
 * outcome through a Callback. digg and bury both go through sendRequest, which posts a signed form
 * built by buildParams with a salt header. The JSON reply is mapped by parseResult into a
 * DiggResult. A successful result reaches onSuccess. Otherwise onError gets the server code and
 * message, and any exception while handling the reply becomes code -2. Every branch checks that
 * the callback is not null, so callers may pass null.
 */
package com.ads.sdk;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DiggHelper {
    /**
     * Delegates to parseResult with no extra handling, so both entry points give identical
     * results.
     */
    public static DiggResult parseJson(JSONObject jsonObject) {
        DiggResult diggResult = parseResult(jsonObject);
        return diggResult;
    }

    /**
     * Sends the "undigg" action, the opposite of digg, for the same item id j.
     */
    public static void bury(String uuid, long j, Callback<DiggResult> callback) {
        sendRequest(uuid, "undigg", j, callback);
    }

    public static void digg(String uuid, long j, Callback<DiggResult> callback) {
        sendRequest(uuid, "digg", j, callback);
    }

    public static DiggResult parseResult(JSONObject jSONObject) {
        DiggResult diggResult = new DiggResult();
        // optInt and optString give 0 and "" for missing keys, so a reply lacking fields still
        // yields a DiggResult with zero counts instead of throwing.
        diggResult.setRet(jSONObject.optInt("ret"));
        diggResult.setMsg(jSONObject.optString("msg"));
        diggResult.setReqId(jSONObject.optString("req_id"));
        diggResult.setActionExist(jSONObject.optString("action_exist"));
        diggResult.setDiggCount(jSONObject.optInt("digg_count"));
        diggResult.setBuryCount(jSONObject.optInt("bury_count"));
        return diggResult;
    }

    public static void sendRequest(String str, String str2, long j, Callback<DiggResult> callback) {
        NetworkClientHolder.createBuilder().setUrl(ApiUrls.getItemActionUrl())
                .addHeader("Content-Type", "application/x-www-form-urlencoded").addHeader("Salt", SignUtils.generateSalt())
                .setForm(buildParams(str, str2, j))
                .execute(new ResponseCallback<String>() {
                    @Override
                    public void onFailure(final BaseRequest baseRequest, final int errorCode, final String errorMsg, final Throwable th) {

                        if (callback != null) {
                            callback.onError(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void onResponse(final BaseRequest baseRequest, final HttpResponse3<String> httpResponse3) {

                        try {
                            // A body that is not a JSON object makes the constructor throw, which
                            // the catch below turns into error -2.
                            DiggResult parseJson = DiggHelper.parseJson(new JSONObject(httpResponse3.body));
                            if (parseJson.isSuccess()) {
                                if (callback != null) {
                                    callback.onSuccess(parseJson);
                                }
                            } else {
                                int code = parseJson.getCode();
                                String message = parseJson.getMessage();
                                // When the server sends an error code without text, ErrorMessages
                                // supplies the message for that code.
                                if (TextUtils.isEmpty(message)) {
                                    message = ErrorMessages.getErrorMessage(code);
                                }
                                if (callback != null) {
                                    callback.onError(code, message);
                                }
                            }
                        } catch (Throwable unused) {
                            if (callback != null) {
                                callback.onError(-2, ErrorMessages.getErrorMessage(-2));
                            }
                        }
                    }
                });
    }

    public static Map<String, String> buildParams(String str, String str2, long j) {
        String generateNonce = SignUtils.generateNonce();
        // The timestamp is sent in whole seconds, for example 12345678 ms becomes "12345".
        String valueOf = String.valueOf(Clock.getInstance().getCurrentTime() / 1000);
        // The signature covers this nonce and timestamp, and the map below carries the same two
        // values, so neither may be regenerated after signing.
        String sign = SignUtils.sign(generateNonce, ApiConstants.secureKey, valueOf);
        HashMap hashMap = new HashMap();
        hashMap.put("sdk_version", "1.9.0.0");
        hashMap.put("nonce", generateNonce);
        hashMap.put("timestamp", valueOf);
        hashMap.put("signature", sign);
        // The partner value is derived from the first argument by EventPrefixResolver.
        hashMap.put("partner", EventPrefixResolver.resolvePrefix(str));
        hashMap.put("access_token", UserSession.getInstance().getToken());
        // group_id is the item id j written as decimal text.
        hashMap.put("group_id", String.valueOf(j));
        hashMap.put("action", str2);
        return hashMap;
    }
}
