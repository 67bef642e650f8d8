/*
 * Starts the mediation SDK for the application. It sets the channel id, picks a bundled default
 * config file by channel name, then initializes with the app id and key, logging success or
 * failure as an analytics event. After that it starts a separate named thread to fetch remote
 * config, keeping that work off the calling thread.
 */
package com.ads.sdk;

import android.app.Application;
import android.util.Pair;

import com.zyt.mediation.InitSDK;

import mobi.melvono.ZYTMediationSDK;

public class AdSdkInitializer2 {

    public static void initSdk(Application application) {
        ZYTMediationSDK.setChannelId(ChannelUtil2.getChannelId(application));
        String chn = ChannelUtil2.getChannelName();
        // The channel name picks the local default config. "huawei" and "tt01" each get their own
        // file, and any other name, including null, falls to the shop file.
        if ("huawei".equals(chn)) {
            ZYTMediationSDK.setConfigDefaultPath("local_config_hw.json");
        } else if ("tt01".equals(chn)) {
            ZYTMediationSDK.setConfigDefaultPath("local_config_tt01.json");
        } else {
            ZYTMediationSDK.setConfigDefaultPath("local_config_shop.json");
        }
        // Appending an empty string turns the app id into the String this parameter takes.
        ZYTMediationSDK.initSdk(application, AdConfig.appId + "", AdConfig.appKey,
                new ZYTMediationSDK.InitListener() {
                    @Override
                    public void initFail() {
                        AnalyticsLogger.logEvent("sdk_initialize",
                                Pair.create("linit_time_failure", "智营通"));
                    }

                    @Override
                    public void initSuccess() {
                        AnalyticsLogger.logEvent("sdk_initialize",
                                Pair.create("linit_time_success", "智营通"));
                    }
                }, new InitSDK.TTRegisterInitListener() {
                    @Override
                    public void initSuccess() {

                    }

                    @Override
                    public void initFail() {

                    }
                });
        // the SDK's remote config (its version control, ...) into ConfigStore
        new Thread(() -> ConfigStore.fetch(application, new InitConfig(AdConfig.appId)), "remote-config").start();
    }


}
