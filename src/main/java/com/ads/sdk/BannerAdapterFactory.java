/*
 * Banner adapter factory kept as one shared instance; the static helpers send registration of a
 * fetcher per DSP type, and lookup of an adapter for a context, string key and engine config, to
 * the inherited base-factory methods on that instance.
 */
package com.ads.sdk;

import android.content.Context;

import com.zyt.mediation.AdParam;
import com.zyt.mediation.banner.BannerAdListener;
import com.zyt.mediation.base.AdAdapter;
import com.zyt.mediation.base.BaseAdAdapterFactory;
import com.zyt.mediation.bean.AdConfigBean;
import com.zyt.mediation.bean.DspType;

public class BannerAdapterFactory extends BaseAdAdapterFactory<AdAdapter<AdParam, BannerAdListener>> {

    /**
     * Holder idiom: INSTANCE is built when this class is first initialized, which the JVM does
     * once and thread-safely.
     */
    public static final class SingletonHolder {
        public static final BannerAdapterFactory INSTANCE = new BannerAdapterFactory();

        public static BannerAdapterFactory getInstance() {
            return INSTANCE;
        }
    }

    public static BannerAdapterFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    @SuppressWarnings("unchecked")
    public static AdAdapter<AdParam, BannerAdListener> obtainAdapter(Context context, String str, AdConfigBean.DspEngine dspEngine) {
        return getInstance().getAdapter(context, str, dspEngine);
    }

    public static void registerFetcher(DspType dspType, BaseAdAdapterFactory.AdapterFetcher<AdAdapter<AdParam, BannerAdListener>> adapterFetcher) {
        getInstance().registerPlatform(dspType, adapterFetcher);
    }
}
