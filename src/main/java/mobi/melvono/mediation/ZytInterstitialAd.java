/*
 * Loads, caches and shows interstitial ads per slot through the shared InterstitialAdCache. loadAd
 * stores each loaded response under the requested slot, isReady checks that entry, and show plays
 * the entry and then removes it. Each public path requires DataReporter to be ready first, and
 * load and show run on the main handler. Callers must load, wait for onAdLoaded and then show.
 */
package mobi.melvono.mediation;

import com.ads.sdk.BaseAd;
import com.ads.sdk.DataReporter;
import com.ads.sdk.InterstitialAdCache;
import com.ads.sdk.InterstitialAdLoader;
import com.zyt.mediation.AdParam;
import com.zyt.mediation.MediationAdShowListener;
import com.zyt.mediation.base.L;
import com.zyt.mediation.inter.MediationInterstitialAdLoadListener;
import com.zyt.mediation.inter.MediationInterstitialAdResponse;

public class ZytInterstitialAd {

    public static boolean isReady(String slotId) {

        if (!DataReporter.isReady()) {
            L.d("ZYTMediationSDK not init or init failed");
            return false;
        }

        // Only checks that an entry is present; nothing is consumed, so this keeps returning true
        // until show removes the entry.
        MediationInterstitialAdResponse mediationInterstitialAdResponse = InterstitialAdCache.getInstance().get(slotId);
        return mediationInterstitialAdResponse != null;
    }


    public static void loadAd(String slotId, MediationInterstitialAdLoadListener mediaionInterstitialAdLoadListener) {
        loadAd(slotId, null, mediaionInterstitialAdLoadListener);
    }

    public static void loadAd(final String slotId, final AdParam adParam, final MediationInterstitialAdLoadListener mediaionInterstitialAdLoadListener) {
        if (!DataReporter.isReady()) {
            L.d("ZYTMediationSDK not init or init failed");
            return;
        }
        DataReporter.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The wrapper caches the response before forwarding it, so isReady and show
                // already find it by the time the caller's onAdLoaded runs.
                BaseAd baseAd = InterstitialAdLoader.create(slotId, new MediationInterstitialAdLoadListener() {
                    @Override
                    public void onAdLoaded(String loadedSlotId, MediationInterstitialAdResponse adData) {
                        // cached under the requested slot id
                        InterstitialAdCache.getInstance().put(slotId, adData);
                        if (null != mediaionInterstitialAdLoadListener) {
                            mediaionInterstitialAdLoadListener.onAdLoaded(loadedSlotId, adData);
                        }
                    }

                    @Override
                    public void onError(String slotId, String errorMsg) {
                        if (null != mediaionInterstitialAdLoadListener)
                            mediaionInterstitialAdLoadListener.onError(slotId, errorMsg);
                    }
                });

                baseAd.setAdParam(adParam);

                baseAd.load();
            }
        });
    }


    public static void show(final String slotId, final MediationAdShowListener mediationAdShowListener) {

        if (!DataReporter.isReady()) {
            L.d("ZYTMediationSDK not init or init failed");
            return;
        }

        // The cache is read on the calling thread before posting; if nothing is cached, the method
        // returns and the listener is never called.
        final MediationInterstitialAdResponse adData = InterstitialAdCache.getInstance().get(slotId);
        if (null == adData)
            return;
        DataReporter.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                adData.show(mediationAdShowListener);
                // The entry is removed after show, so each loaded ad plays once and a second show
                // needs a new load.
                InterstitialAdCache.getInstance().remove(slotId);
            }
        });

    }
}
