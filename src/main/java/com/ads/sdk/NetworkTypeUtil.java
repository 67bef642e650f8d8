package com.ads.sdk;

import android.content.Context;

/**
 * The header's network access type: "wifi", "2g", "3g", "4g", "mobile", or "" without a network.
 */
public final class NetworkTypeUtil {

    public static String getNetworkType(Context context) {
        return NetworkUtils2.getNetworkTypeName(context);
    }
}
