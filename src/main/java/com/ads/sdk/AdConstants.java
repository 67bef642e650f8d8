package com.ads.sdk;

/**
 * The material (campaign banner) server and the ids of the tools tab's top banner. The system
 * property "bx.material.api" points the requests at another server.
 */
public class AdConstants {

    public static String domain = System.getProperty("bx.material.api", "http://material.bxad.example");
    public static String path = "/material/get";
    public static String reportPath = "/material/report";

    /**
     * The app's source id at the material server, and the banner's position there; the banner's
     * campaign page opens under the same position id.
     */
    public static String sourceId = "old_phone_bell";
    public static String positionId = "function_top";

    /**
     * The WebView's user agent, kept once DeviceInfo.getUserAgent has read it.
     */
    public static String userAgent;

    public static String getUserAgent() {
        return userAgent;
    }

    public static void setUserAgent(String userAgent) {
        AdConstants.userAgent = userAgent;
    }
}
