/*
 * Sits between a reward ad adapter and the caller's AdLoadListener, logging and reporting each
 * request, load and error before forwarding it. The two factories fill in identifying fields
 * inherited from BaseAdDataTimeoutReportListener; createWithTimeout also sets the timeout, uses
 * the same callback as the timeout listener, and calls setTimeout(). A load or error first clears
 * every pending message on the inherited handler, then reports and forwards the event.
 */
package com.ads.sdk;

import com.zyt.med.internal.reward.RewardAdLoadListener;
import com.zyt.mediation.RewardAdResponse;
import com.zyt.mediation.base.L;
import com.zyt.mediation.bean.DspType;
import com.zyt.mediation.cache.BaseAdDataTimeoutReportListener;

public class RewardAdLoadTracker extends BaseAdDataTimeoutReportListener implements AdLoadListener{

    /**
     * Builds a tracker without a timeout; dspType must not be null, because its name and platform
     * are read here.
     */
    public static RewardAdLoadListener create(String slotId, String slotKey, String adKey, DspType dspType, String sessionId, AdLoadListener callback) {
        RewardAdLoadTracker that = new RewardAdLoadTracker();
        that.callback = callback;
        that.dspName = dspType.toString();
        that.platform = dspType.getPlatform();
        that.slotId = slotId;
        that.slotKey = slotKey;
        that.adKey = adKey;
        that.sessionId = sessionId;
        return that;
    }

    /**
     * setTimeout() runs only after every field is filled in, so it sees the timeout value and
     * listener set just above.
     */
    public static RewardAdLoadListener createWithTimeout(String slotId, String slotKey, String adKey, DspType dspType, int timeout, String sessionId, AdLoadListener callback) {
        RewardAdLoadTracker that = new RewardAdLoadTracker();
        that.callback = callback;
        that.dspName = dspType.toString();
        that.platform = dspType.getPlatform();
        that.slotId = slotId;
        that.slotKey = slotKey;
        that.adKey = adKey;
        that.sessionId = sessionId;
        that.timeout = timeout;
        that.timeoutListener = callback;
        that.setTimeout();
        return that;
    }

    /**
     * May be null; every forwarding method checks it before calling.
     */
    public AdLoadListener callback;

    /**
     * Clearing the handler before reporting means nothing still queued on it runs after the load
     * has been settled.
     */
    public final void completeLoad(RewardAdResponse response) {
        handler.removeCallbacksAndMessages(null);
        notifyLoaded(response);
    }

    public final void completeError(String msg) {
        handler.removeCallbacksAndMessages(null);
        notifyError(msg);
    }

    /**
     * The event is reported under the fixed ad type "reward" whether or not a callback is set.
     */
    public final void notifyLoaded(RewardAdResponse response) {
        L.i("[%s-%s-%s] onADLoaded", dspName, slotId, adKey);
        AdEventReporter.reportLoaded(sessionId, platform, "reward", slotId, slotKey, adKey);
        if (callback != null) {
            callback.onADLoaded(response);
        }
    }

    public final void notifyError(String msg) {
        L.i("[%s-%s-%s] onADError(%s)", dspName, slotId, adKey, msg);
        AdEventReporter.reportError(sessionId, platform, "reward", slotId, slotKey, adKey, msg);
        if (callback != null) {
            callback.onADError(msg);
        }
    }

    @Override
    public void onADError(String msg) {
        completeError(msg);
    }

    @Override
    public void onADLoaded(RewardAdResponse response) {
        completeLoad(response);
    }

    /**
     * Requests only log, report and forward; unlike loads and errors, they leave the handler's
     * queue untouched.
     */
    @Override
    public void onADRequest() {
        L.i("[%s-%s-%s] onADRequest", dspName, slotId, adKey);
        AdEventReporter.reportRequest(sessionId, platform, "reward", slotId, slotKey, adKey);
        if (callback != null) {
            callback.onADRequest();
        }
    }
}
