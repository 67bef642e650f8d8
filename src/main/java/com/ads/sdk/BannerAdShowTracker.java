/*
 * Wraps a show listener for one banner placement: on show, click and close it logs the event,
 * reports it through AdEventReporter with the banner format and the stored placement, app and
 * source ids, then forwards to an optional delegate. Instances are meant to be built through
 * create, which fills every field. dspType is dereferenced in every callback and
 * impressionCallback in onAdShow, both without null checks.
 */
package com.ads.sdk;

import com.zyt.mediation.MediationAdShowListener;
import com.zyt.mediation.base.L;
import com.zyt.mediation.bean.DspType;

public class BannerAdShowTracker implements MediationAdShowListener {
    public String appId;
    public MediationAdShowListener delegate;
    public String placementId;
    public DspType dspType;
    public String adSourceId;
    public BaseAd impressionCallback;
    public String sourceId;

    public static BannerAdShowTracker create(String placementId, String appId, String adSourceId, DspType dspType, String sourceId, MediationAdShowListener listener, BaseAd impression) {
        BannerAdShowTracker tracker = new BannerAdShowTracker();
        tracker.delegate = listener;
        tracker.appId = appId;
        tracker.placementId = placementId;
        tracker.adSourceId = adSourceId;
        tracker.dspType = dspType;
        tracker.sourceId = sourceId;
        tracker.impressionCallback = impression;
        return tracker;
    }

    @Override
    public void onAdShow(String s) {
        // Marks the ad as shown before any logging or reporting, so the mark is set even if a
        // later report call throws.
        impressionCallback.markShown();

        L.i("[%s-%s-%s] onADShow", dspType.getName(), placementId, adSourceId);
        AdEventReporter.reportPlatformDevEvent("ares_dev_impression", placementId, appId, "banner", sourceId, dspType.getPlatform());
        AdEventReporter.reportMedImpression(sourceId, dspType.getPlatform(), "banner", placementId, appId, adSourceId, null, null, null);

        // The delegate is optional; it receives the stored appId, not the argument s.
        if (delegate != null) {
            delegate.onAdShow(appId);
        }
    }

    @Override
    public void onAdClicked(String s) {
        L.i("[%s-%s-%s] onADClick", dspType.getName(), placementId, adSourceId);
        AdEventReporter.reportPlatformDevEvent("ares_dev_click", placementId, appId, "banner", sourceId, dspType.getPlatform());
        AdEventReporter.reportMedClick(sourceId, dspType.getPlatform(), "banner", placementId, appId, adSourceId, null, null, null);

        if (delegate != null) {
            delegate.onAdClicked(appId);
        }
    }

    @Override
    public void onClose(String s) {
        L.i("[%s-%s-%s] onADFinish", dspType.getName(), placementId, appId, adSourceId);
        // Close sends only the mediation close report; unlike show and click, it sends no platform
        // dev event.
        AdEventReporter.reportMedClose(sourceId, dspType.getPlatform(), "banner", placementId, appId, adSourceId);
        if (delegate != null) {
            delegate.onClose(appId);
        }
    }
}
