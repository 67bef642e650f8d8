package com.ads.sdk;

import android.text.TextUtils;

/**
 * The tracker's start settings (AppLog.init): app id and channel, the user id, the report hosts
 * (SdkConfig2), the network client, and the switches the engine reads. SendCallback carries a
 * large batch from another process to the main one instead of a broadcast.
 */
public class IpcSender {

    public interface SendCallback {
        /**
         * Returns false when the batch went through, so that no broadcast is sent.
         */
        boolean send(String[] payloads);
    }

    public final String appId;
    public final String channel;
    public int mode;
    public boolean secure;
    public boolean enabled = true;
    public String userId;
    public SendCallback ipcCallback;
    public SdkConfig2 sdkConfig;
    public HttpRequester netClient;
    public boolean filterEnabled = true;
    public boolean abTestEnabled;
    public boolean delayedFlush;
    public boolean realtimeFlushEnabled = true;

    public IpcSender(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setSecure(boolean secure) {
        this.secure = secure;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSdkConfig(SdkConfig2 sdkConfig) {
        this.sdkConfig = sdkConfig;
    }

    public boolean hasUserId() {
        return !TextUtils.isEmpty(userId);
    }

    public String getUserId() {
        return userId;
    }

    public SendCallback getIpcCallback() {
        return ipcCallback;
    }

    /**
     * Whether the engine starts its worker at once (the start's switch).
     */
    public boolean isStartupEnabled() {
        return enabled;
    }

    public IpcSender getSenderConfig() {
        return this;
    }

    /**
     * The report hosts for mode (0 China), or the ones set.
     */
    public SdkConfig2 getSdkConfig() {
        return sdkConfig != null ? sdkConfig : ConfigFactory.create(mode);
    }

    public HttpRequester getNetClient() {
        if (netClient == null) {
            netClient = new HttpClientImpl();
        }
        return netClient;
    }

    public boolean isFilterEnabled() {
        return filterEnabled;
    }

    public boolean isDelayedFlush() {
        return delayedFlush;
    }

    public boolean isAbTestEnabled() {
        return abTestEnabled;
    }

    public boolean isRealtimeFlushEnabled() {
        return realtimeFlushEnabled;
    }
}
