package com.ads.sdk;

import android.content.Context;

import com.zyt.mediation.AdParam;
import com.zyt.mediation.base.AdAdapter;
import com.zyt.mediation.base.BaseAdAdapterFactory;
import com.zyt.mediation.bean.AdConfigBean;
import com.zyt.mediation.bean.DspType;
import com.zyt.mediation.inter.InterstitialAdListener;

/**
 * Makes the interstitial adapters (InterstitialAdLoader's), one shared instance: networks register
 * here and createAdapter reads the same registrations.
 */
public class AdAdapterProvider extends BaseAdAdapterFactory<AdAdapter<AdParam, InterstitialAdListener>> {

    public static final class InstanceHolder {
        public static final AdAdapterProvider INSTANCE = new AdAdapterProvider();
    }

    public static AdAdapterProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static AdAdapter<AdParam, InterstitialAdListener> createAdapter(Context context, String dspName, AdConfigBean.DspEngine dspEngine) {
        return getInstance().getAdapter(context, dspName, dspEngine);
    }

    public static void registerFetcher(DspType dspType, AdapterFetcher<AdAdapter<AdParam, InterstitialAdListener>> fetcher) {
        getInstance().registerPlatform(dspType, fetcher);
    }
}
