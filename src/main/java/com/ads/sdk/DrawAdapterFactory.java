package com.ads.sdk;

import android.content.Context;

import com.zyt.mediation.AdParam;
import com.zyt.mediation.base.AdAdapter;
import com.zyt.mediation.base.BaseAdAdapterFactory;
import com.zyt.mediation.bean.AdConfigBean;
import com.zyt.mediation.bean.DspType;
import com.zyt.mediation.draw.DrawAdListener;

/**
 * Makes the draw adapters (DrawNativeLoader's), one shared instance: networks register here and
 * create reads the same registrations.
 */
public class DrawAdapterFactory extends BaseAdAdapterFactory<AdAdapter<AdParam, DrawAdListener>> {

    public static final class InstanceHolder {
        public static final DrawAdapterFactory INSTANCE = new DrawAdapterFactory();
    }

    public static DrawAdapterFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static AdAdapter<AdParam, DrawAdListener> create(Context context, String dspName, AdConfigBean.DspEngine dspEngine) {
        return getInstance().getAdapter(context, dspName, dspEngine);
    }

    public static void registerFetcher(DspType dspType, AdapterFetcher<AdAdapter<AdParam, DrawAdListener>> fetcher) {
        getInstance().registerPlatform(dspType, fetcher);
    }
}
