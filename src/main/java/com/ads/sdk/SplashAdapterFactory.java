/*
 * Singleton factory for splash ad adapters. Platforms register an AdapterFetcher for each DspType,
 * and createAdapter asks the shared instance for an adapter that matches a unit id and engine
 * config. The instance lives in the nested holder class, so it is created when that class is first
 * used.
 */
package com.ads.sdk;

import android.content.Context;

import com.zyt.mediation.AdParam;
import com.zyt.mediation.base.AdAdapter;
import com.zyt.mediation.base.BaseAdAdapterFactory;
import com.zyt.mediation.bean.AdConfigBean;
import com.zyt.mediation.bean.DspType;
import com.zyt.mediation.splash.SplashLoadListener;

public class SplashAdapterFactory extends BaseAdAdapterFactory<AdAdapter<AdParam, SplashLoadListener>> {

    public static SplashAdapterFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    public static AdAdapter<AdParam, SplashLoadListener> createAdapter(Context context, String unitId, AdConfigBean.DspEngine engine) {
        return getInstance().getAdapter(context, unitId, engine);
    }

    public static void registerAdapter(DspType type, AdapterFetcher<AdAdapter<AdParam, SplashLoadListener>> fetcher) {
        getInstance().registerPlatform(type, fetcher);
    }

    public static final class InstanceHolder {
        public static final SplashAdapterFactory INSTANCE = new SplashAdapterFactory();
        public static SplashAdapterFactory getInstance() {
            return INSTANCE;
        }
    }

}
