/*
 * Initializes ZYTSDK with the application context and an AdConfigOption built from the app id and
 * InitSDK.key. init does work only while neither initialized nor initializing is set.
 */
package com.ads.sdk;

import android.content.Context;

import com.zyt.mediation.InitSDK;
import com.zyt.mediation.base.L;
import com.zyt.mediation.base.PlatfromInitialized;
import com.zyt.mediation.bean.AdConfigBean;

import mobi.melvono.ZYTSDK;
import mobi.melvono.base.ComponentHolder;
import mobi.melvono.dsp.config.AdConfigOption;

public class ZytRewardPlatform implements PlatfromInitialized {
    public boolean initialized;
    /**
     * Set before the attempt and never cleared, so after a failed attempt later init calls do
     * nothing.
     */
    public boolean initializing;

    public ZytRewardPlatform() {
        this.initializing = false;
    }

    @Override
    public void init(AdConfigBean.InitInfo initInfo) {
        if (!this.isInitSuccess() && !this.initializing) {
            this.initializing = true;
            Context context = ComponentHolder.getContext().getApplicationContext();
            L.d("init zyt Reward start");

            try {
                L.d("init Zyt appKey: " + initInfo.getAppid());
                ZYTSDK.init(context, (new AdConfigOption.Builder()).setAdHost("http://adhost.example/").setAppId(initInfo.getAppid()).setPubKey(InitSDK.key).setPubIv("").build());
                // Reached only when ZYTSDK.init returns without throwing; isInitSuccess reports
                // this flag.
                this.initialized = true;
                L.d("init zyt SUCCESS");
            } catch (Throwable e) {
                L.e(" init zyt Reward failed, exception: " + e.getMessage());
                e.printStackTrace();
            }
        }

    }

    @Override
    public boolean isInitSuccess() {
        return this.initialized;
    }
}
