package com.zyt.mediation.tt;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.zyt.mediation.InitSDK;
import com.zyt.mediation.base.L;
import com.zyt.mediation.base.PlatfromInitialized;
import com.zyt.mediation.bean.AdConfigBean;

import mobi.melvono.base.ComponentHolder;

/**
 * The start of Pangle (platform "tt") with the app id of its config entry; the host's
 * TTRegisterInitListener hears how it ended.
 */
public class TTPlatform implements PlatfromInitialized {

    public boolean initialized;
    public InitSDK.TTRegisterInitListener listener;

    public TTPlatform(InitSDK.TTRegisterInitListener listener) {
        this.listener = listener;
    }

    @Override
    public void init(AdConfigBean.InitInfo initInfo) {
        L.d("init tt appid: " + initInfo.getAppid());
        TTAdSdk.init(ComponentHolder.getContext(), new TTAdConfig.Builder().appId(initInfo.getAppid()).build(),
                new TTAdSdk.InitCallback() {
                    @Override
                    public void success() {
                        initialized = true;
                        L.d("init tt SUCCESS");
                        listener.initSuccess();
                    }

                    @Override
                    public void fail(int code, String msg) {
                        L.e("init tt failed, code " + code + ": " + msg);
                        listener.initFail();
                    }
                });
    }

    @Override
    public boolean isInitSuccess() {
        return initialized;
    }
}
