// Stand-in for the ByteDance content (DP) SDK's DPSdkConfig (not served by any registry): the
// settings DPSdk.init takes, built with its Builder.
package com.bytedance.sdk.dp;

public final class DPSdkConfig {

    /**
     * Told once the SDK's start has ended (its access token fetched, or the fetch failed).
     */
    public interface InitListener {
        void onInitComplete(boolean success);
    }

    private boolean debug;
    private boolean needInitAppLog = true;
    private String partner;
    private String secureKey;
    private String appId;
    private String oldPartner;
    private String oldUUID;
    private InitListener initListener;

    public boolean isDebug() {
        return debug;
    }

    public boolean isNeedInitAppLog() {
        return needInitAppLog;
    }

    public String getPartner() {
        return partner;
    }

    public String getSecureKey() {
        return secureKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getOldPartner() {
        return oldPartner;
    }

    public String getOldUUID() {
        return oldUUID;
    }

    public InitListener getInitListener() {
        return initListener;
    }

    public static final class Builder {
        private final DPSdkConfig config = new DPSdkConfig();

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder needInitAppLog(boolean needInitAppLog) {
            config.needInitAppLog = needInitAppLog;
            return this;
        }

        public Builder partner(String partner) {
            config.partner = partner;
            return this;
        }

        public Builder secureKey(String secureKey) {
            config.secureKey = secureKey;
            return this;
        }

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder oldPartner(String oldPartner) {
            config.oldPartner = oldPartner;
            return this;
        }

        public Builder oldUUID(String oldUUID) {
            config.oldUUID = oldUUID;
            return this;
        }

        public Builder initListener(InitListener initListener) {
            config.initListener = initListener;
            return this;
        }

        public DPSdkConfig build() {
            return config;
        }
    }
}
