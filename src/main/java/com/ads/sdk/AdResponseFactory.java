package com.ads.sdk;

import android.view.ViewGroup;

import com.zyt.mediation.MediationAdShowListener;
import com.zyt.mediation.bean.DspType;
import com.zyt.mediation.nativer.MediationNativerAdResponse;

/**
 * Wraps a loaded native ad for the caller: showing it marks the loader shown, and the caller's
 * show listener hears the events with the caller's slot id in place of the network's tag.
 */
public class AdResponseFactory implements MediationNativerAdResponse {

    public String sessionId;
    public String slotId;
    public String adUnitId;
    public DspType dspType;
    public String adKey;
    public MediationNativerAdResponse response;
    public BaseAd loader;

    public static MediationNativerAdResponse createResponse(String sessionId, String slotId, String adUnitId,
                                                            DspType dspType, String adKey,
                                                            MediationNativerAdResponse response, BaseAd loader) {
        AdResponseFactory factory = new AdResponseFactory();
        factory.sessionId = sessionId;
        factory.slotId = slotId;
        factory.adUnitId = adUnitId;
        factory.dspType = dspType;
        factory.adKey = adKey;
        factory.response = response;
        factory.loader = loader;
        return factory;
    }

    @Override
    public void show(ViewGroup container, final MediationAdShowListener listener) {
        response.show(container, new MediationAdShowListener() {
            @Override
            public void onAdShow(String sourceTag) {
                loader.markShown();
                if (listener != null) listener.onAdShow(slotId);
            }

            @Override
            public void onAdClicked(String sourceTag) {
                if (listener != null) listener.onAdClicked(slotId);
            }

            @Override
            public void onClose(String sourceTag) {
                if (listener != null) listener.onClose(slotId);
            }
        });
    }
}
