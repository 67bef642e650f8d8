/*
 * Builds the SDK's endpoint URLs by appending fixed paths to one base host, so changing
 * getBaseUrl() moves every endpoint except the comment URL format.
 */
package com.ads.sdk;

import android.support.annotation.NonNull;

public class ApiUrls {

    @NonNull
    public static String getStreamDataUrl() {
        return getBaseUrl() + "/data/stream/v3/";
    }

    @NonNull
    public static String getReportCommitUrl() {
        return getBaseUrl() + "/feedback/report/commit";
    }

    @NonNull
    public static String getConfigStreamUrl() {
        return getBaseUrl() + "/config/stream/v1";
    }

    @NonNull
    public static String getItemActionUrl() {
        return getBaseUrl() + "/data/stream/item_action/v1/";
    }

    @NonNull
    public static String getVideoModelUrl() {
        return getBaseUrl() + "/data/video/model/v1/";
    }

    @NonNull
    public static String getRegisterTokenUrl() {
        return getBaseUrl() + "/access_token/register/wap/v4/";
    }

    /**
     * Unlike the other getters this ignores the base host; for String.format, the first %s fills
     * the path segment after "a" and the second fills the utm_source parameter.
     */
    @NonNull
    public static String getCommentUrlFormat() {
        return "http://open.toutiao.com/a%s/comment/?utm_campaign=open&utm_medium=webview&utm_source=%s";
    }

    @NonNull
    public static String getCommentListUrl() {
        return getBaseUrl() + "/data/comment/list/v1/";
    }

    /**
     * The service's host; the system property dpsdk.api points the SDK at another one.
     */
    @NonNull
    public static String getBaseUrl() {
        // The property is read on every call, so a later System.setProperty takes effect at once,
        // and the default applies whenever it is unset.
        return System.getProperty("dpsdk.api", "https://mercury-sdk.snssdk.com");
    }
}
