/*
 * Wraps mediation ad responses so that showing an ad sends the caller's show listener through a
 * proxy that also carries the ad's identifiers and a BaseAd callback. The interstitial path stores
 * its identifiers and the inner response in a new instance, whose show delegates to the inner
 * response using ShowListenerProxy. The float path returns an anonymous FloatAdResponse that
 * captures its arguments and delegates the same way through AdShowListenerProxy.
 */
package com.ads.sdk;

import android.view.ViewGroup;

import com.zyt.mediation.MediationAdShowListener;
import com.zyt.mediation.bean.DspType;
import com.zyt.mediation.floatAd.FloatAdResponse;
import com.zyt.mediation.inter.MediationInterstitialAdResponse;

public class AdResultFactory implements MediationInterstitialAdResponse {

    public String appId;
    public String adUnitId;
    public String slotId;
    public DspType dspType;
    public String placement;
    public BaseAd callback;

    public MediationInterstitialAdResponse response;

    /**
     * Copies every argument into a fresh instance and returns it under the interface type, so
     * callers hold the wrapper in place of the raw result.
     */
    public static MediationInterstitialAdResponse create(String appId,
            String adUnitId, String slotId, DspType dspType, String placement,
            MediationInterstitialAdResponse result, BaseAd cb) {
        AdResultFactory af = new AdResultFactory();
        af.appId = appId;
        af.adUnitId = adUnitId;
        af.slotId = slotId;
        af.dspType = dspType;
        af.placement = placement;
        af.response = result;
        af.callback = cb;
        return af;
    }

    @Override
    public void show(MediationAdShowListener mediationAdShowListener) {
        // The inner response never receives the caller's listener directly, only a proxy built
        // from this wrapper's stored identifiers and callback.
        response.show(ShowListenerProxy.create(appId, adUnitId, slotId, dspType,
                placement, mediationAdShowListener, callback));
    }

    /**
     * The float ad's wrapper: showing it passes the caller's listener through AdShowListenerProxy,
     * which reports each event and marks the loader shown.
     */
    public static FloatAdResponse create(final String adKey, final String slotId, final String adUnitId,
            final DspType dspType, final String sessionId, final FloatAdResponse result, final BaseAd cb) {
        // The returned object keeps no fields of its own; it reads the final parameters captured
        // by the closure each time show is called.
        return new FloatAdResponse() {
            @Override
            public void show(ViewGroup container, MediationAdShowListener listener) {
                result.show(container, AdShowListenerProxy.create(slotId, adKey, adUnitId, dspType, sessionId, listener, cb));
            }
        };
    }
}
