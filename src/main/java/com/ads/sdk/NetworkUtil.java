package com.ads.sdk;

import android.content.Context;

/**
 * Network state as the feed code asks for it, read through {@link NetworkUtils2}. Network types:
 * 0 none, 1 Wi-Fi, 2 2G, 3 3G, 4 4G, 5 other mobile.
 */
public class NetworkUtil {

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils2.isNetworkAvailable(context);
    }

    public static boolean isConnected(Context context) {
        return NetworkUtils2.isNetworkAvailable(context);
    }

    public static int getNetworkType(Context context) {
        switch (NetworkUtils2.getNetworkType2(context)) {
            case NONE:
                return 0;
            case WIFI:
                return 1;
            case MOBILE_2G:
                return 2;
            case MOBILE_3G:
                return 3;
            case MOBILE_4G:
                return 4;
            default:
                return 5;
        }
    }

    /** "wifi", "2g", "3g", "4g", "mobile", or "" without a network. */
    public static String getAccessType(Context context) {
        return NetworkUtils2.getNetworkTypeName(context);
    }
}
