package com.ads.sdk;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

/**
 * The log uploader's network side (EventReporter): the names of the network modes, its server
 * URL and store keys, and the post of a log.
 */
public final class NetworkTypes {

    /**
     * 0 none, 1 Wi-Fi, 2 to 4 the mobile generations, anything else another mobile network.
     */
    public static String getName(int networkMode) {
        switch (networkMode) {
            case 0:
                return "none";
            case 1:
                return "wifi";
            case 2:
                return "2g";
            case 3:
                return "3g";
            case 4:
                return "4g";
            default:
                return "mobile";
        }
    }

    public static String getServerUrl(String appUrl) {
        return appUrl + (appUrl.endsWith("/") ? "" : "/") + "api/v1/logs";
    }

    public static String getUploadKey() {
        return "efs_upload";
    }

    public static String getReportKey() {
        return "efs_report";
    }

    public static HttpResponse post(String url, String body) throws HttpException {
        ResponseDecoder.Response response = ResponseDecoder.requestRaw(1, url, null, body.getBytes(StandardCharsets.UTF_8), 1);
        return new HttpResponse(response.code, null, response.body.length, new ByteArrayInputStream(response.body));
    }
}
