package com.zyt.mediation.inter;

import android.content.Context;

import com.ads.sdk.BaseAdAdapter;
import com.zyt.mediation.AdParam;
import com.zyt.mediation.InterstitialAdResponse;
import com.zyt.mediation.MediationAdShowListener;
import com.zyt.mediation.bean.AdConfigBean;
import com.zyt.mediation.bean.DspType;

/**
 * Base of the interstitial adapters: the adapter is itself the loaded ad. A network adapter calls
 * onAdLoaded(this) when its ad is ready and shows it in show().
 */
public abstract class InterstitialAdapter extends BaseAdAdapter<AdParam, InterstitialAdListener>
        implements InterstitialAdResponse, MediationInterstitialAdResponse {

    public InterstitialAdapter(Context context, AdConfigBean.DspEngine dspEngine, DspType dspType) {
        super(context, dspEngine, dspType);
    }

    public void onAdLoaded(MediationInterstitialAdResponse response) {
        if (adLoadListener != null) {
            adLoadListener.onAdLoadedN(response);
        }
    }

    @Override
    public void show(MediationAdShowListener listener) {
        setAdShowListener(listener);
        show();
    }
}
