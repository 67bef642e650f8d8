/*
 * Turns the ad-config JSON response into model objects and fetches it from the server. requestAd
 * posts a signed form built by buildRequestParams, parses the body through parseEnvelopeAlias, and
 * passes the result to the callback's onSuccess or onError. parseEnvelope reads the envelope
 * fields, then parseConfigData walks the "data" object and hands each nested object to its own
 * parser. Each nested parser returns null for an absent object, so a missing section becomes a
 * null field, not an exception.
 */
package com.ads.sdk;

import android.os.Build;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdConfigParser {
    
    /**
     * Parse full JSON response
     */
    public static JsonResponse parseEnvelope(JSONObject root) {
        // The envelope fields are read with opt* getters, so a missing "ret" becomes 0 and missing
        // strings get optString's default instead of throwing, and requestAd still reaches its
        // success or error branch.
        JsonResponse response = new JsonResponse();
        response.setRet(root.optInt("ret"));
        response.setMsg(root.optString("msg"));
        response.setReqId(root.optString("req_id"));
        
        // parseConfigData dereferences its argument, so it is called only when a "data" object is
        // present.
        JSONObject dataObj = root.optJSONObject("data");
        response.setJson(dataObj);
        response.setAdInfo(dataObj != null ? parseConfigData(dataObj) : null);
        
        return response;
    }
    
    /**
     * Parse video config
     */
    public static AdCallback4 parseHardEncode(JSONObject obj) {
        // Returns null for a missing "video" object; otherwise "hard_encode" defaults to 0 when
        // absent.
        if (obj == null) return null;
        AdCallback4 cb = new AdCallback4();
        cb.setHardEncode(obj.optInt("hard_encode", 0));
        return cb;
    }
    
    /**
     * Parse the "data" config object
     */
    public static AdRequestInfo parseConfigData(JSONObject root) {
        // "update_time" is read as a long defaulting to 0, and the "commerce", "video" and "style"
        // objects each go to their own parser, which turns an absent object into a null field.
        AdRequestInfo result = new AdRequestInfo();
        result.setTimestamp(root.optLong("update_time"));
        result.setAdSlot(parseCommerce(root.optJSONObject("commerce")));
        result.setAdCallback(parseHardEncode(root.optJSONObject("video")));
        result.setAdData(parseStyle(root.optJSONObject("style")));
        return result;
    }
    
    /**
     * Parse commerce config
     */
    public static AdSlot2 parseCommerce(JSONObject obj) {
        // A missing "commerce" object yields null, not an empty slot; a present one without
        // "ad_sort" yields a slot whose sort is null.
        if (obj == null) return null;
        AdSlot2 commerce = new AdSlot2();
        commerce.setAdSort(parseAdSort(obj.optJSONObject("ad_sort")));
        return commerce;
    }
    
    /**
     * Parse ad sort config
     */
    public static AdSlot2.AdSort parseAdSort(JSONObject obj) {
        if (obj == null) return null;
        AdSlot2.AdSort adSort = new AdSlot2.AdSort();
        
        // The three layouts are looked up independently, so any subset may be present and each
        // absent one becomes null; the grid layout is read from the key "suduku" exactly as
        // written.
        JSONObject feedImage = obj.optJSONObject("feed_image_mode");
        JSONObject sudoku = obj.optJSONObject("suduku");
        JSONObject news = obj.optJSONObject("news");
        
        adSort.setFeedImageMode(parseFeedImageMode(feedImage));
        adSort.setSudoku(parseSudoku(sudoku));
        adSort.setNews(parseNews(news));
        
        return adSort;
    }
    
    /**
     * Parse style / ReportInfo
     */
    public static ReportInfo parseStyle(JSONObject obj) {
        // Returns null for a missing "style"; otherwise the report is built from the category list
        // and the "color" object.
        if (obj == null) return null;
        ReportInfo reportInfo = new ReportInfo();
        
        JSONArray cateList = obj.optJSONArray("cate_list");
        // Entries are added in array order, one per element of "cate_list"; a missing list leaves
        // the report with no entries, and "color" is still parsed.
        if (cateList != null) {
            for (int x = 0; x < cateList.length(); x++) {
                JSONObject item = cateList.optJSONObject(x);
                reportInfo.addEntry(new ReportInfo.ReportEntry(
                        item.optString("name"),
                        item.optString("category")));
            }
        }
        
        reportInfo.setDetail(parseColor(obj.optJSONObject("color")));
        return reportInfo;
    }
    
    /**
     * Parse color / ReportDetail
     */
    public static ReportInfo.ReportDetail parseColor(JSONObject obj) {
        // Copies nine string fields onto the detail, each setter taking the key on its own line;
        // an absent key falls back to optString's default rather than failing.
        if (obj == null) return null;
        ReportInfo.ReportDetail detail = new ReportInfo.ReportDetail();
        detail.setDescription(obj.optString("top_cate_highlight"));
        detail.setBrand(obj.optString("top_cate_underline"));
        detail.setTitle(obj.optString("connect_fail_notice"));
        detail.setHeadline(obj.optString("connect_fail_back"));
        detail.setImageUrl(obj.optString("loading"));
        detail.setAdType(obj.optString("fresh_notice"));
        detail.setFreshBack(obj.optString("fresh_back"));
        detail.setLink(obj.optString("cancel_fold_notice"));
        detail.setReason(obj.optString("cancel_fold_back"));
        return detail;
    }
    
    /**
     * Parse news config
     */
    public static AdSlot2.NewsConfig parseNews(JSONObject obj) {
        // The same three integer keys as the feed-image and grid parsers, each defaulting to 0
        // when absent.
        if (obj == null) return null;
        AdSlot2.NewsConfig newsConfig = new AdSlot2.NewsConfig();
        newsConfig.setFirstAdPos(obj.optInt("first_ad_pos"));
        newsConfig.setFollowSep(obj.optInt("follow_sep"));
        newsConfig.setFollowAdPos(obj.optInt("follow_ad_pos"));
        return newsConfig;
    }
    
    /**
     * Parse feed image mode config
     */
    public static AdSlot2.FeedImageModeConfig parseFeedImageMode(JSONObject obj) {
        if (obj == null) return null;
        AdSlot2.FeedImageModeConfig feedMode = new AdSlot2.FeedImageModeConfig();
        feedMode.setFirstAdPos(obj.optInt("first_ad_pos"));
        feedMode.setFollowSep(obj.optInt("follow_sep"));
        feedMode.setFollowAdPos(obj.optInt("follow_ad_pos"));
        return feedMode;
    }
    
    /**
     * Parse sudoku config
     */
    public static AdSlot2.SudokuConfig parseSudoku(JSONObject obj) {
        if (obj == null) return null;
        AdSlot2.SudokuConfig sudokuConfig = new AdSlot2.SudokuConfig();
        sudokuConfig.setFirstAdPos(obj.optInt("first_ad_pos"));
        sudokuConfig.setFollowSep(obj.optInt("follow_sep"));
        sudokuConfig.setFollowAdPos(obj.optInt("follow_ad_pos"));
        return sudokuConfig;
    }
    
    /**
     * Alias
     */
    public static JsonResponse parseEnvelopeAlias(JSONObject root) {
        // Pure delegation to parseEnvelope; requestAd parses through this entry point.
        return parseEnvelope(root);
    }
    
    /**
     * Main API: request ad config
     */
    public static void requestAd(final Callback<JsonResponse> callback) {
        // The form is posted through the network client's callback; the callback argument may be
        // null, and every branch below checks it before use.
        NetworkClientHolder.createBuilder()
                .setUrl(ApiUrls.getConfigStreamUrl())
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("Salt", SignUtils.generateSalt())
                .setForm(buildRequestParams())
                .execute(new ResponseCallback<String>() {
                    @Override
                    public void onResponse(BaseRequest req, HttpResponse3<String> resp) {
                        try {
                            // The body must be a JSON object; a malformed or non-object body
                            // throws and lands in the catch below.
                            JSONObject jsonObj = new JSONObject(resp.body);
                            JsonResponse parsed = parseEnvelopeAlias(jsonObj);
                            
                            if (parsed.isSuccess()) {
                                if (callback != null) {
                                    callback.onSuccess(parsed);
                                }
                            } else {
                                int errorCode = parsed.getCode();
                                String errorMsg = parsed.getMessage();
                                // When the server sends no message, a text is looked up from the
                                // error code, so onError always receives the code together with
                                // some message for it.
                                if (TextUtils.isEmpty(errorMsg)) {
                                    errorMsg = ErrorMessages.getErrorMessage(errorCode);
                                }
                                if (callback != null) {
                                    callback.onError(errorCode, errorMsg);
                                }
                            }
                        } catch (Throwable ex) {
                            // Any Throwable raised inside the try, including a JSON parse failure,
                            // is reported with the fixed code -2 and the message mapped for -2.
                            if (callback != null) {
                                callback.onError(-2, ErrorMessages.getErrorMessage(-2));
                            }
                        }
                    }
                    
                    @Override
                    public void onFailure(BaseRequest req, int httpCode, String httpMsg, Throwable t) {
                        // Transport failures pass the HTTP code and message through unchanged, so
                        // onError carries both these codes and server codes.
                        if (callback != null) {
                            callback.onError(httpCode, httpMsg);
                        }
                    }
                });
    }
    
    public static Map<String, String> buildRequestParams() {
        // HashMap keeps no field order, so nothing downstream may rely on the order of the form
        // parameters.
        Map<String, String> params = new HashMap<>();
        
        String nonce = SignUtils.generateNonce();
        long currentTime = Clock.getInstance().getCurrentTime();
        // The clock gives milliseconds and the form carries whole seconds, truncated by integer
        // division: 12345678 ms becomes "12345".
        String timestamp = String.valueOf(currentTime / 1000);
        // The signature covers the nonce, the secret key and the seconds timestamp; the same nonce
        // and timestamp strings are sent below, so the form carries exactly what was signed.
        String signature = SignUtils.sign(nonce, ApiConstants.secureKey, timestamp);
        
        UserSession session = UserSession.getInstance();
        String accessToken = session.getToken();
        
        params.put("partner", EventPrefixResolver.resolvePrefix(null));
        params.put("access_token", accessToken);
        params.put("os_version", DeviceInfo2.getOsVersion());
        params.put("sdk_version", "1.9.0.0");
        params.put("vod_version", VersionInfo.getVodVersion());
        params.put("type", "" + DeviceInfo2.getDeviceType(AppContextProvider.getAppContext()));
        params.put("os", "Android");
        params.put("ac", NetworkUtil.getAccessType(AppContextProvider.getAppContext()));
        params.put("dt", DeviceInfo2.getModel());
        params.put("os_api", Build.VERSION.SDK_INT + "");
        params.put("signature", signature);
        params.put("timestamp", timestamp);
        params.put("nonce", nonce);
        params.put("ouid", "");
        params.put("app_name", "");
        params.put("user_id", "");
        params.put("channel", "");
        
        return params;
    }
}
