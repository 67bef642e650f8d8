/*
 * Creates the shared SdkClient once with double-checked locking; calls after the first return that
 * client and ignore their context, app id, callback types and callback.
 */
package com.ads.sdk;

import android.content.Context;

public class SdkProvider {
    public static SdkClient instance;

    public static SdkClient getInstance(Context context, String appId, int callbackTypes, SdkCallback sdkCallback) {
        if (instance == null) {
            synchronized (SdkProvider.class) {
                if (instance == null) {
                    instance = com.pgl.sys.ces.b.a(context, appId, callbackTypes, sdkCallback);
                }
            }
        }
        return instance;
    }
}
