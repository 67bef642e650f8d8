package com.zyt.mediation.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.ads.sdk.BaseAdAdapter;
import com.zyt.med.internal.splash.SplashBizListener;
import com.zyt.mediation.AdParam;
import com.zyt.mediation.SplashAdResponse;
import com.zyt.mediation.bean.AdConfigBean;
import com.zyt.mediation.bean.DspType;

/**
 * Base of the splash adapters: the adapter is itself the loaded splash. A network adapter calls
 * onAdLoaded(this) when its splash is ready and puts it in the container in show(); its show,
 * click, finish and error are also told to the splash biz listener, by the adapter's ad unit id.
 */
public abstract class SplashAdapter extends BaseAdAdapter<AdParam, SplashLoadListener> implements SplashAdResponse {

    public SplashBizListener splashBizListener;
    public ViewGroup container;

    public SplashAdapter(Context context, AdConfigBean.DspEngine dspEngine, DspType dspType) {
        super(context, dspEngine, dspType);
    }

    public void setSplashBizListener(SplashBizListener splashBizListener) {
        this.splashBizListener = splashBizListener;
    }

    public String getAduid() {
        return adUnitId;
    }

    public void onAdLoaded(SplashAdResponse response) {
        if (adLoadListener != null) {
            adLoadListener.onAdLoaded(response);
        }
    }

    @Override
    public void show(ViewGroup container) {
        this.container = container;
    }

    @Override
    public void onADShow() {
        if (splashBizListener != null) {
            splashBizListener.onShow(adUnitId);
        }
        super.onADShow();
    }

    @Override
    public void onADClick() {
        if (splashBizListener != null) {
            splashBizListener.onADClick(adUnitId, container);
        }
        super.onADClick();
    }

    @Override
    public void onADFinish(boolean finished) {
        if (splashBizListener != null) {
            splashBizListener.onFinshDone(adUnitId);
        }
        super.onADFinish(finished);
    }

    @Override
    public void onADError(String message) {
        if (splashBizListener != null) {
            splashBizListener.onError(adUnitId, message);
        }
        super.onADError(message);
    }
}
