package com.ads.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zyt.mediation.AdParam;
import com.zyt.mediation.MediationAdShowListener;
import com.zyt.mediation.bean.AdConfigBean;
import com.zyt.mediation.bean.DspType;
import com.zyt.mediation.floatAd.FloatPlusAdInteriorListener;
import com.zyt.mediation.floatAd.FloatPlusAdResponse;

import mobi.melvono.base.ComponentHolder;
import mobi.melvono.dsp.AdListener;
import mobi.melvono.dsp.BannerAd;

/**
 * Float-plus adapter of the maker's DSP: a larger square DSP ad that floats over the page, the
 * adapter itself being the loaded ad; a tap opens its page, its × closes it.
 */
public class MobiFloatPlusAdapter extends BaseAdAdapter<AdParam, FloatPlusAdInteriorListener> implements FloatPlusAdResponse {

    public BannerAd ad;

    public MobiFloatPlusAdapter(Context context, AdConfigBean.DspEngine dspEngine) {
        super(context, dspEngine, DspType.ZYT_FLOAT_PLUS);
    }

    @Override
    public void loadAd() {
        final BannerAd floatAd = new BannerAd(ComponentHolder.getNoDisplayActivity());
        floatAd.setAdUnit(adUnitId);
        floatAd.setAdType(dspEngine.getAd_type());
        if (adParam != null && adParam.width > 0 && adParam.height > 0) {
            floatAd.setSize((int) adParam.width, (int) adParam.height);
        } else {
            floatAd.setSize(300, 300);
        }
        floatAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                ad = floatAd;
                if (adLoadListener != null) {
                    adLoadListener.onAdLoaded(MobiFloatPlusAdapter.this);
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
