package com.ads.sdk;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * The third-party SDKs that run in every process of the app: the push SDK.
 */
public final class ThirdPartySdk {

    public static void init(Context context) {
        JPushInterface.init(context);
    }
}
