package com.ads.sdk;

import android.content.Context;

import com.zyt.mediation.AdParam;
import com.zyt.mediation.base.AdAdapter;
import com.zyt.mediation.base.BaseAdAdapterFactory;
import com.zyt.mediation.bean.AdConfigBean;
import com.zyt.mediation.bean.DspType;
import com.zyt.mediation.nativer.NativerAdListener;

/**
 * Makes the native adapters (NativeAdLoader's), one shared instance: networks register here and
 * createAdapter reads the same registrations.
 */
public class NativeAdapterFactory extends BaseAdAdapterFactory<AdAdapter<AdParam, NativerAdListener>> {

    public static final class InstanceHolder {
        public static final NativeAdapterFactory INSTANCE = new NativeAdapterFactory();
    }

    public static NativeAdapterFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static AdAdapter<AdParam, NativerAdListener> createAdapter(Context context, String dspName, AdConfigBean.DspEngine dspEngine) {
        return getInstance().getAdapter(context, dspName, dspEngine);
    }

    public static void registerFetcher(DspType dspType, AdapterFetcher<AdAdapter<AdParam, NativerAdListener>> fetcher) {
        getInstance().registerPlatform(dspType, fetcher);
    }
}
