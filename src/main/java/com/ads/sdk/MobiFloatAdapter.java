package com.ads.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zyt.mediation.AdParam;
import com.zyt.mediation.MediationAdShowListener;
import com.zyt.mediation.bean.AdConfigBean;
import com.zyt.mediation.bean.DspType;
import com.zyt.mediation.floatAd.FloatAdInteriorListener;
import com.zyt.mediation.floatAd.FloatAdResponse;

import mobi.melvono.base.ComponentHolder;
import mobi.melvono.dsp.AdListener;
import mobi.melvono.dsp.BannerAd;

/**
 * Float adapter of the maker's DSP: a small square DSP ad (the floating icon), the adapter itself
 * being the loaded ad; its × closes it.
 */
public class MobiFloatAdapter extends BaseAdAdapter<AdParam, FloatAdInteriorListener> implements FloatAdResponse {

    public BannerAd ad;

    public MobiFloatAdapter(Context context, AdConfigBean.DspEngine dspEngine) {
        super(context, dspEngine, DspType.ZYT_FLOAT);
    }

    @Override
    public void loadAd() {
        final BannerAd floatAd = new BannerAd(ComponentHolder.getNoDisplayActivity());
        floatAd.setAdUnit(adUnitId);
        floatAd.setAdType(dspEngine.getAd_type());
        if (adParam != null && adParam.width > 0 && adParam.height > 0) {
            floatAd.setSize((int) adParam.width, (int) adParam.height);
        } else {
            floatAd.setSize(150, 150);
        }
        floatAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                ad = floatAd;
                if (adLoadListener != null) {
                    adLoadListener.onAdLoaded(MobiFloatAdapter.this);
                }
            }

            @Override
            public void onError(String msg) {
                onADError(msg);
            }

            @Override
            public void onShow(View view) {
                onADShow();
            }

            @Override
            public void onAdClicked() {
                onADClick();
            }

            @Override
            public void onClose() {
                onADFinish(false);
            }
        });
        floatAd.load();
    }

    @Override
    public void show(ViewGroup container, MediationAdShowListener listener) {
        setAdShowListener(listener);
        if (ad != null) {
            ad.show(container);
        }
    }
}
