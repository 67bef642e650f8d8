/*
 * Initializes Umeng for a phone with the app key, ChannelUtil's channel and the push secret, and
 * turns on its logging.
 */
package com.ads.sdk;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

public class UmengInitializer {

    public static void init(Context context) {
        UMConfigure.init(context, "YOUR_UMENG_APPKEY", ChannelUtil.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");
        UMConfigure.setLogEnabled(true);
    }
}
