// Stand-in for the Pangle (ByteDance) ad SDK's TTAdConfig (not served by any registry): the app's
// settings given to TTAdSdk.init, built with its Builder.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    private String appId;

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
