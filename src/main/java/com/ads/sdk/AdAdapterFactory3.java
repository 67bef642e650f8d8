package com.ads.sdk;

import android.content.Context;

import com.zyt.mediation.AdParam;
import com.zyt.mediation.base.AdAdapter;
import com.zyt.mediation.base.BaseAdAdapterFactory;
import com.zyt.mediation.bean.AdConfigBean;
import com.zyt.mediation.bean.DspType;
import com.zyt.mediation.custom.CustomAdInteriorListener;

/**
 * Makes the custom adapters (CustomAdLoader's), one shared instance: networks register here and
 * createAdapter reads the same registrations.
 */
public class AdAdapterFactory3 extends BaseAdAdapterFactory<AdAdapter<AdParam, CustomAdInteriorListener>> {

    public static final class InstanceHolder {
        public static final AdAdapterFactory3 INSTANCE = new AdAdapterFactory3();
    }

    public static AdAdapterFactory3 getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static AdAdapter<AdParam, CustomAdInteriorListener> createAdapter(Context context, String dspName, AdConfigBean.DspEngine dspEngine) {
        return getInstance().getAdapter(context, dspName, dspEngine);
    }

    public static void registerFetcher(DspType dspType, AdapterFetcher<AdAdapter<AdParam, CustomAdInteriorListener>> fetcher) {
        getInstance().registerPlatform(dspType, fetcher);
    }
}
