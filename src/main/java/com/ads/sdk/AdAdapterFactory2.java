/*
 * Keeps one shared BaseAdAdapterFactory for native feed ad adapters. Callers register a fetcher
 * per DSP type with registerFetcher, then call createAdapter with a position id and DSP engine.
 * Both static methods go through getInstance to the same object, so fetchers registered through
 * one are held by the object the other uses.
 */
package com.ads.sdk;

import android.content.Context;

import com.zyt.mediation.AdParam;
import com.zyt.mediation.base.AdAdapter;
import com.zyt.mediation.base.BaseAdAdapterFactory;
import com.zyt.mediation.bean.AdConfigBean;
import com.zyt.mediation.bean.DspType;
import com.zyt.mediation.nativer.NativerFeedAdListener;

public class AdAdapterFactory2 extends BaseAdAdapterFactory<AdAdapter<AdParam, NativerFeedAdListener>> {

    /**
     * The JVM initializes this holder once, on first access through getInstance, and that creates
     * the single instance, even when the first calls come from several threads at once.
     */
    public static final class InstanceHolder {
        public static final AdAdapterFactory2 INSTANCE = new AdAdapterFactory2();
        public static AdAdapterFactory2 getInstance() {
            return INSTANCE;
        }
    }
    public static AdAdapterFactory2 getInstance() {
        return InstanceHolder.getInstance();
    }

    public static AdAdapter<AdParam, NativerFeedAdListener> createAdapter(Context context, String posId, AdConfigBean.DspEngine dspEngine) {
        return getInstance().getAdapter(context, posId, dspEngine);
    }

    public static void registerFetcher(DspType dspType, AdapterFetcher<AdAdapter<AdParam, NativerFeedAdListener>> fetcher) {
        getInstance().registerPlatform(dspType, fetcher);
    }

}
