/*
 * Provides one shared FloatAdapterFactory for float ad adapters, with static helpers that forward
 * adapter lookup and platform registration to that instance.
 */
package com.ads.sdk;

import android.content.Context;

import com.zyt.mediation.AdParam;
import com.zyt.mediation.base.AdAdapter;
import com.zyt.mediation.base.BaseAdAdapterFactory;
import com.zyt.mediation.bean.AdConfigBean;
import com.zyt.mediation.bean.DspType;
import com.zyt.mediation.floatAd.FloatPlusAdInteriorListener;

public class FloatAdapterFactory extends BaseAdAdapterFactory<AdAdapter<AdParam, FloatPlusAdInteriorListener>> {

    /**
     * The JVM initialises the nested holder only on first access, so the shared instance is
     * created lazily and exactly once under class-initialisation locking.
     */
    public static final class Holder {
        public static final FloatAdapterFactory INSTANCE =
                new FloatAdapterFactory();

        public static FloatAdapterFactory getInstance() {
            return INSTANCE;
        }
    }

    public static FloatAdapterFactory getInstance() {
        return Holder.getInstance();
    }

    /**
     * Registrations made through registerPlatform2 land on the same instance that this lookup
     * uses.
     */
    public static AdAdapter<AdParam, FloatPlusAdInteriorListener> getAdapter2(Context context, String adCodeId, AdConfigBean.DspEngine config) {
        return getInstance().getAdapter(context, adCodeId, config);
    }

    public static void registerPlatform2(DspType platformType, AdapterFetcher<AdAdapter<AdParam, FloatPlusAdInteriorListener>> fetcher) {
        getInstance().registerPlatform(platformType, fetcher);
    }


}
