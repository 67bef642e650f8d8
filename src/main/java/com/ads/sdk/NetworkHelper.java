package com.ads.sdk;

import android.content.Context;

/**
 * The SDK's view of the network (SdkGlobals).
 */
public class NetworkHelper {

    public boolean isAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
