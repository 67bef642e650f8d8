package com.ads.sdk;

import android.content.Context;

import com.zyt.mediation.AdParam;
import com.zyt.mediation.base.AdAdapter;
import com.zyt.mediation.base.BaseAdAdapterFactory;
import com.zyt.mediation.bean.AdConfigBean;
import com.zyt.mediation.bean.DspType;
import com.zyt.mediation.floatAd.FloatAdInteriorListener;

/**
 * Makes the float adapters (FloatAdLoader's), one shared instance: networks register here and
 * create reads the same registrations.
 */
public class AdapterFactory extends BaseAdAdapterFactory<AdAdapter<AdParam, FloatAdInteriorListener>> {

    public static final class InstanceHolder {
        public static final AdapterFactory INSTANCE = new AdapterFactory();
    }

    public static AdapterFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static AdAdapter<AdParam, FloatAdInteriorListener> create(Context context, String dspName, AdConfigBean.DspEngine dspEngine) {
        return getInstance().getAdapter(context, dspName, dspEngine);
    }

    public static void registerFetcher(DspType dspType, AdapterFetcher<AdAdapter<AdParam, FloatAdInteriorListener>> fetcher) {
        getInstance().registerPlatform(dspType, fetcher);
    }
}
