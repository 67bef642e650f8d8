package com.ads.sdk;

import com.google.gson.Gson;
import com.zyt.mediation.bean.AdConfigBean;

import java.io.InputStreamReader;
import java.io.Reader;

import mobi.melvono.ZYTMediationSDK;

/**
 * Reads the mediation SDK's default config: the asset the host named with
 * ZYTMediationSDK.setConfigDefaultPath.
 */
public class LocalConfigLoader {

    public static AdConfigBean load() throws Exception {
        try (Reader reader = new InputStreamReader(
                ZYTMediationSDK.application.getAssets().open(ZYTMediationSDK.configDefaultPath), "UTF-8")) {
            return new Gson().fromJson(reader, AdConfigBean.class);
        }
    }
}
