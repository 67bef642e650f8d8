package com.zyt.med.internal.splash;

import com.ads.sdk.BaseAd;
import com.zyt.mediation.SplashAdResponse;
import com.zyt.mediation.base.AdAdapter;

import java.util.ArrayDeque;

/**
 * The splash store behind SplashAdManager: splashes saved while another one showed wait in order
 * for the next start (nextShow / nextShowAD); the entity is the ad unit and adapter last chosen
 * (analyDisPlat / showDisPlatAD). load() starts a splash request.
 */
public class SplashAdService implements SplashAdUseCase {

    /**
     * The ad unit (uid) and the adapter of one splash.
     */
    public static class SplashAdEntity {
        public String uid;
        public AdAdapter<?, ?> adapter;
    }

    /**
     * A splash the manager keeps: the same entity under the names the manager reads.
     */
    public static class SplashAdRecord extends SplashAdEntity {
        public String aduid;
        public AdAdapter<?, ?> source;

        public SplashAdRecord(String aduid, AdAdapter<?, ?> source) {
            this.uid = this.aduid = aduid;
            this.adapter = this.source = source;
        }
    }

    /**
     * Told the entity that the store holds.
     */
    public interface SplashLifeListener {
        void onEntity(SplashAdEntity entity);
    }

    public final ArrayDeque<SplashAdResponse> saved = new ArrayDeque<>();
    public SplashAdEntity current;

    public static void load(BaseAd<?, ?> controller) {
        controller.loadAndShow();
    }

    @Override
    public synchronized void analyDisPlat(SplashAdEntity response) {
        current = response;
    }

    @Override
    public synchronized void clearALl() {
        saved.clear();
        current = null;
    }

    @Override
    public synchronized SplashAdEntity getSplashAdEntity() {
        return current;
    }

    @Override
    public synchronized void loadADDisPlat(SplashLifeListener listener) {
        if (listener != null && current != null) {
            listener.onEntity(current);
        }
    }

    @Override
    public synchronized boolean nextShow() {
        return !saved.isEmpty();
    }

    /**
     * Takes the oldest saved splash out of the store; null when none waits.
     */
    @Override
    public synchronized SplashAdResponse nextShowAD() {
        return saved.poll();
    }

    @Override
    public synchronized void saveResponseAd(SplashAdResponse response) {
        if (response != null) {
            saved.add(response);
        }
    }

    @Override
    public synchronized void showDisPlatAD(SplashAdEntity response) {
        current = response;
    }
}
