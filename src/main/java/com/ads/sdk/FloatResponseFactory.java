package com.ads.sdk;

import android.view.ViewGroup;

import com.zyt.mediation.MediationAdShowListener;
import com.zyt.mediation.bean.DspType;
import com.zyt.mediation.floatAd.FloatPlusAdResponse;

/**
 * Wraps a loaded float-plus ad for the caller: showing it passes the caller's listener through
 * AdShowListenerProxy, which reports each event and marks the loader shown.
 */
public class FloatResponseFactory implements FloatPlusAdResponse {

    public String adKey;
    public String slotId;
    public String adUnitId;
    public DspType dspType;
    public String sessionId;
    public FloatPlusAdResponse response;
    public BaseAd loader;

    public static FloatPlusAdResponse create(String adKey, String slotId, String adUnitId, DspType dspType,
                                             String sessionId, FloatPlusAdResponse response, BaseAd loader) {
        FloatResponseFactory result = new FloatResponseFactory();
        result.adKey = adKey;
        result.slotId = slotId;
        result.adUnitId = adUnitId;
        result.dspType = dspType;
        result.sessionId = sessionId;
        result.response = response;
        result.loader = loader;
        return result;
    }

    @Override
    public void show(ViewGroup container, MediationAdShowListener listener) {
        response.show(container, AdShowListenerProxy.create(adKey, slotId, adUnitId, dspType, sessionId, listener, loader));
    }
}
