package com.ads.sdk;

import android.content.Context;

/**
 * The earning (coin) SDK's start.
 */
public final class NetEarnSdk {

    public static void init(Context context) {
        ConfigManager.initialize(context, new ReportProvider() {
        });
    }
}
