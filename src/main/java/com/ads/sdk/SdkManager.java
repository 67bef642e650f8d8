package com.ads.sdk;

import android.content.Context;

import mobi.melvono.ZYTMediationSDK;

/**
 * The mediation SDK's state as SdkFacade reports it: whether it was started, and its channel.
 */
public final class SdkManager {

    public static final SdkManager INSTANCE = new SdkManager();

    public static SdkManager getInstance(Context context) {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return ZYTMediationSDK.application != null;
    }

    public String getChannelId() {
        return ZYTMediationSDK.channelId;
    }
}
