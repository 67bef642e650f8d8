/*
 * Loads a float-type ad for one slot through a mediation adapter. newInstance sets the slot,
 * parameters and listener, and createAdapter builds an adapter for a DSP engine and hands it those
 * parameters. loadAd wraps its callback in a FloatAdTracker and starts the adapter. Outcomes reach
 * the base class through notifyLoaded, notifyFailure and markShown.
 */
package com.ads.sdk;

import android.content.Context;
import android.support.annotation.NonNull;

import com.zyt.mediation.AdParam;
import com.zyt.mediation.base.AdAdapter;
import com.zyt.mediation.bean.AdConfigBean;
import com.zyt.mediation.floatAd.FloatAdInteriorListener;
import com.zyt.mediation.floatAd.FloatAdListener;
import com.zyt.mediation.floatAd.FloatAdResponse;

public class FloatAdLoader extends BaseAd<AdAdapter<AdParam, FloatAdInteriorListener>, FloatAdListener> {

    /**
     * Parameters stored by newInstance and applied to every adapter that createAdapter returns.
     */
    public AdParam adParam;

    public static FloatAdLoader newInstance(String posId, AdParam adParam, FloatAdListener listener) {
        FloatAdLoader adLoader = new FloatAdLoader();
        adLoader.setSlotId(posId);
        adLoader.adParam = adParam;
        adLoader.setListener(listener);
        return adLoader;
    }

    @Override
    public AdAdapter<AdParam, FloatAdInteriorListener> createAdapter(
            Context context, String slotId, AdConfigBean.DspEngine dspEngine) {
        AdAdapter<AdParam, FloatAdInteriorListener> adAdapter = AdapterFactory.create(context,
                slotId, dspEngine);
        // AdapterFactory may return null for an engine; the parameters are set only on a real
        // adapter, and the null goes back to the caller.
        if (null != adAdapter) {
            adAdapter.setParam(adParam);
        }
        return adAdapter;
    }

    @Override
    public void loadAd(@NonNull AdAdapter<AdParam, FloatAdInteriorListener> adapter,
                          String requestId,
                          String duckAdId) {
        FloatAdInteriorListener callback = new FloatAdInteriorListener() {
            @Override
            public void onAdLoaded(FloatAdResponse adResponse) {
                errorListener.onAdLoaded(slotId,
                        AdResultFactory.create(slotId, slotId, duckAdId, adapter.getDspType(), adKey, adResponse, FloatAdLoader.this));
                notifyLoaded();
            }

            @Override
            public void onADRequest() {

            }

            @Override
            public void onADClick() {

            }

            @Override
            public void onADError(String err) {
                notifyFailure();
            }

            @Override
            public void onADFinish(boolean isClick) {

            }

            @Override
            public void onADShow() {
                markShown();
            }
        };
        // The tracker reports each event and then forwards it to the inner callback, so the
        // adapter must receive the wrapped listener.
        callback = FloatAdTracker.create(slotId, slotId, duckAdId, adapter.getDspType(), sessionId, callback);
        adapter.setCallback(callback);
        adapter.load();
    }

    @Override
    public String getAdType() {
        return "float";
    }
}
