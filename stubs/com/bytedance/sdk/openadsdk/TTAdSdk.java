// Stand-in for the Pangle (ByteDance) ad SDK's TTAdSdk (not served by any registry): hands out the
// SDK's ad manager; init() succeeds for a config with an app id and fails without one.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        if (config.getAppId() == null || config.getAppId().isEmpty()) {
            callback.fail(4000, "app id is empty");
            return;
        }
        callback.success();
    }
}
