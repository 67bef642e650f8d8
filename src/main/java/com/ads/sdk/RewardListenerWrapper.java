/*
 * Wraps a reward ad show listener so each click, finish and show is reported through
 * AdEventReporter with the placement, source, ad id, DSP platform and scene before the caller's
 * listener is told.
 */
package com.ads.sdk;

import com.zyt.mediation.RewardAdShowListener;
import com.zyt.mediation.bean.DspType;

public class RewardListenerWrapper implements RewardAdShowListener {
    public String adId;
    public String placementId;
    public String sourceId;
    public String scene;
    public DspType dspType;
    public ImpressionCallback impressionCallback;
    public RewardAdShowListener delegate;

    /**
     * The entryId argument is stored as the scene used by every report.
     */
    public static RewardAdShowListener wrap(String placementId, String sourceId, String adId,
                                            DspType dspType, String entryId,
                                            RewardAdShowListener listener, ImpressionCallback impressionCallback) {
        RewardListenerWrapper wrapper = new RewardListenerWrapper();
        wrapper.delegate = listener;
        wrapper.sourceId = sourceId;
        wrapper.placementId = placementId;
        wrapper.adId = adId;
        wrapper.dspType = dspType;
        wrapper.scene = entryId;
        wrapper.impressionCallback = impressionCallback;
        return wrapper;
    }

    @Override
    public void onADClick(String adUnitId) {
        AdEventReporter.report("ares_dev_click", placementId, sourceId, "reward", scene);
        // dspType must be non-null here and in the other callbacks, or the reports throw before
        // the delegate is called.
        AdEventReporter.report(scene, dspType.getPlatform(), "reward", placementId, sourceId, adId, null, null, null);

        if (delegate != null) {
            // The delegate receives sourceId, not the adUnitId passed to this callback.
            delegate.onADClick(sourceId);
        }
    }

    @Override
    public void onADFinish(String adUnitId, boolean isSkip) {
        AdEventReporter.report("ares_dev_finish", placementId, sourceId, "reward", scene);
        AdEventReporter.report(scene, dspType.getPlatform(), "reward", placementId, sourceId, adId);

        if (delegate != null) {
            delegate.onADFinish(sourceId, isSkip);
        }
    }

    @Override
    public void onADShow(String adUnitId) {
        // The impression callback runs before any reporting, and only on show.
        if (impressionCallback != null) {
            impressionCallback.onImpression();
        }

        AdEventReporter.report("ares_dev_impression", placementId, sourceId, "reward", scene);
        AdEventReporter.reportImpression(scene, dspType.getPlatform(), "reward", placementId, sourceId, adId, null, null, null);

        if (delegate != null) {
            delegate.onADShow(sourceId);
        }
    }
}
