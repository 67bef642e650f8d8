/*
 * Wraps a draw ad response so that showing it hands the delegate a listener wrapper carrying the
 * placement, source, ad id, DSP type and scene along with the caller's listener.
 */
package com.ads.sdk;

import android.view.ViewGroup;

import com.zyt.mediation.MediationAdShowListener;
import com.zyt.mediation.bean.DspType;
import com.zyt.mediation.draw.MediationDrawAdResponse;

public class DrawAdResponseWrapper implements MediationDrawAdResponse {
    public String placementId;
    public String sourceId;
    public String adId;
    public String scene;
    public DspType dspType;
    public ImpressionCallback callback;
    public MediationDrawAdResponse delegate;

    /**
     * The response must be non-null, since showAd calls it directly.
     */
    public static DrawAdResponseWrapper wrap(String placementId, String sourceId,
                                             String adId, DspType dspType, String scene,
                                             MediationDrawAdResponse drawAdResponse, ImpressionCallback callback) {
        DrawAdResponseWrapper wrapper = new DrawAdResponseWrapper();
        wrapper.delegate = drawAdResponse;
        wrapper.placementId = placementId;
        wrapper.sourceId = sourceId;
        wrapper.adId = adId;
        wrapper.dspType = dspType;
        wrapper.scene = scene;
        wrapper.callback = callback;
        return wrapper;
    }

    @Override
    public void showAd(ViewGroup viewGroup, MediationAdShowListener adShowListener) {
        // The callback is cast to BaseAd, so a callback of another type throws ClassCastException
        // when the ad is shown.
        delegate.showAd(viewGroup, AdShowListenerWrapper.create(placementId, sourceId,
                adId, dspType, scene, adShowListener, (BaseAd) callback));
    }
}
