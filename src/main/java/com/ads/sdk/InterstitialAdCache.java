package com.ads.sdk;

import com.zyt.mediation.inter.MediationInterstitialAdResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * The loaded interstitials waiting to be shown, one per slot id; a newer one replaces the older.
 */
public class InterstitialAdCache {

    public static final InterstitialAdCache INSTANCE = new InterstitialAdCache();

    public final Map<String, MediationInterstitialAdResponse> ads = new HashMap<>();

    public static InterstitialAdCache getInstance() {
        return INSTANCE;
    }

    public synchronized MediationInterstitialAdResponse get(String slotId) {
        return ads.get(slotId);
    }

    public synchronized void put(String slotId, MediationInterstitialAdResponse response) {
        ads.put(slotId, response);
    }

    public synchronized void remove(String slotId) {
        ads.remove(slotId);
    }
}
