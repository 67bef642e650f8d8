package com.ads.sdk;

import com.zyt.mediation.RewardAdResponse;
import com.zyt.mediation.RewardAdShowListener;
import com.zyt.mediation.bean.DspType;

/**
 * Wraps a loaded reward video for the caller: showing it passes the caller's listener through
 * RewardListenerWrapper, which reports each event, marks the loader shown and tells the caller
 * the placement id in place of the network's tag.
 */
public class ResultFactory implements RewardAdResponse {

    public String slotId;
    public String placementId;
    public String adUnitId;
    public DspType dspType;
    public String sessionId;
    public RewardAdResponse response;
    public BaseAd loader;

    public static RewardAdResponse create(String slotId, String placementId, String adUnitId, DspType dspType,
                                          String sessionId, RewardAdResponse response, BaseAd loader) {
        ResultFactory result = new ResultFactory();
        result.slotId = slotId;
        result.placementId = placementId;
        result.adUnitId = adUnitId;
        result.dspType = dspType;
        result.sessionId = sessionId;
        result.response = response;
        result.loader = loader;
        return result;
    }

    @Override
    public void show(RewardAdShowListener listener) {
        response.show(RewardListenerWrapper.wrap(slotId, placementId, adUnitId, dspType, sessionId, listener, loader));
    }
}
