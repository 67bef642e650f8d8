package com.zyt.mediation.banner;

import android.content.Context;

import com.ads.sdk.BaseAdAdapter;
import com.zyt.mediation.AdParam;
import com.zyt.mediation.BannerAdResponse;
import com.zyt.mediation.bean.AdConfigBean;
import com.zyt.mediation.bean.DspType;

/**
 * Base of the banner adapters: the adapter is itself the loaded banner. A network adapter calls
 * onAdLoaded(this) when its banner is ready and puts it in the container in show().
 */
public abstract class BannerAdapter extends BaseAdAdapter<AdParam, BannerAdListener> implements BannerAdResponse {

    public BannerAdapter(Context context, AdConfigBean.DspEngine dspEngine, DspType dspType) {
        super(context, dspEngine, dspType);
    }

    public void onAdLoaded(BannerAdResponse response) {
        if (adLoadListener != null) {
            adLoadListener.onAdLoaded(response);
        }
    }
}
