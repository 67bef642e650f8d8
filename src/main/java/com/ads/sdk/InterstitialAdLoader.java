/*
 * Loads interstitial ads through a mediation adapter chosen per DSP engine: create() sets the slot
 * and listener, createAdapter() builds an adapter and passes it the inherited adParam, and
 * loadAd() attaches a listener and starts the load. A successful load is turned into an
 * AdResultFactory result and handed to the inherited errorListener; an error calls
 * notifyFailure(). The inner listener leaves every other callback empty. The sessionId, adKey and
 * adParam fields are inherited from BaseAd.
 */
package com.ads.sdk;

import android.content.Context;
import android.support.annotation.NonNull;

import com.zyt.mediation.AdParam;
import com.zyt.mediation.InterstitialAdResponse;
import com.zyt.mediation.base.AdAdapter;
import com.zyt.mediation.bean.AdConfigBean;
import com.zyt.mediation.inter.InterstitialAdListener;
import com.zyt.mediation.inter.MediationInterstitialAdLoadListener;
import com.zyt.mediation.inter.MediationInterstitialAdResponse;

public class InterstitialAdLoader extends BaseAd<AdAdapter<AdParam, InterstitialAdListener>, MediationInterstitialAdLoadListener> {

    /**
     * Sets the slot id and listener on a new loader; loadAd later reads this slotId as the
     * loader's own slot.
     */
    public static InterstitialAdLoader create(String slotId, MediationInterstitialAdLoadListener loadListener) {
        InterstitialAdLoader loader = new InterstitialAdLoader();
        loader.setSlotId(slotId);
        loader.setListener(loadListener);
        return loader;
    }

    @Override
    public String getAdType() {
        return "interstitial";
    }

    @Override
    public AdAdapter<AdParam, InterstitialAdListener> createAdapter(Context context, String slotId, AdConfigBean.DspEngine dspEngine) {
        AdAdapter<AdParam, InterstitialAdListener> adapter = AdAdapterProvider.createAdapter(context, slotId, dspEngine);
        // A null adapter gets no parameters and is returned as it is.
        if (adapter != null) {
            adapter.setParam(adParam);
        }
        return adapter;
    }

    @Override
    public void loadAd(@NonNull final AdAdapter<AdParam, InterstitialAdListener> adAdapter, String unitId, final String slotId) {
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onAdLoaded(InterstitialAdResponse interstitialADResponse) {

            }

            @Override
            public void onAdLoadedN(MediationInterstitialAdResponse adResponse) {
                // Two slot ids appear here: InterstitialAdLoader.this.slotId is the loader's slot,
                // while the bare slotId is the parameter passed to loadAd for this adapter, and
                // both go into the result.
                errorListener.onAdLoaded(InterstitialAdLoader.this.slotId, AdResultFactory.create(sessionId, InterstitialAdLoader.this.slotId, slotId, adAdapter.getDspType(), adKey, adResponse, InterstitialAdLoader.this));
            }

            @Override
            public void onADError(String s) {
                notifyFailure();
            }

            @Override
            public void onADRequest() {

            }

            @Override
            public void onADShow() {

            }

            @Override
            public void onADFinish(boolean isClicked) {

            }

            @Override
            public void onADClick() {

            }
        };

        // The adapter receives the InterstitialAdReporter wrapper rather than the inner listener
        // as its callback, and the callback is set before load() so callbacks raised during
        // loading have a target.
        interstitialAdListener = InterstitialAdReporter.create(sessionId, InterstitialAdLoader.this.slotId, slotId, adAdapter.getDspType(), adKey, interstitialAdListener);
        adAdapter.setCallback(interstitialAdListener);
        adAdapter.load();
    }
}
