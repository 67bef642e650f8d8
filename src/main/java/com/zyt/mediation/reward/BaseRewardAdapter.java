package com.zyt.mediation.reward;

import android.content.Context;

import com.zyt.med.internal.reward.RewardAdLoadListener;
import com.zyt.mediation.AdParam;
import com.zyt.mediation.RewardAdResponse;
import com.zyt.mediation.RewardAdShowListener;
import com.zyt.mediation.base.AdPlatformManager;
import com.zyt.mediation.base.L;
import com.zyt.mediation.base.PlatfromInitialized;
import com.zyt.mediation.bean.AdConfigBean;
import com.zyt.mediation.bean.DspType;

import java.util.Locale;

/**
 * Base of the reward video adapters: the adapter is itself the loaded video. loadAd(placement)
 * tells the load listener of the request and loads once the network has started; the network
 * adapter calls onADLoaded(this) when its video is ready and plays it in showAd. The video's
 * showing, clicks and end go to the show listener given to showAd, its failures to the load
 * listener.
 */
public abstract class BaseRewardAdapter implements RewardAdResponse {

    public static final long DEFAULT_LIFE_TIME = 30 * 60 * 1000L;

    public final Context context;
    public final AdConfigBean.DspEngine adEngineConfig;
    public AdParam adParam;
    public String placementId;
    public RewardAdLoadListener adLoadListener;
    public RewardAdShowListener adShowListener;

    public BaseRewardAdapter(Context context, AdConfigBean.DspEngine adEngineConfig) {
        this.context = context;
        this.adEngineConfig = adEngineConfig;
    }

    public abstract DspType getDspType();

    public abstract void loadAd();

    public abstract boolean isReady();

    public abstract void showAd(RewardAdShowListener adShowListener);

    public Context getContext() {
        return context;
    }

    public AdConfigBean.DspEngine getAdEngineConfig() {
        return adEngineConfig;
    }

    public String getAdUnitId() {
        return adEngineConfig.getAdUnitId();
    }

    public long getLifetime() {
        return adEngineConfig.getLifetime() > 0 ? adEngineConfig.getLifetime() : DEFAULT_LIFE_TIME;
    }

    public void setParam(AdParam adParam) {
        this.adParam = adParam;
    }

    public void setAdLoadListener(RewardAdLoadListener adLoadListener) {
        this.adLoadListener = adLoadListener;
    }

    public void setAdShowListener(RewardAdShowListener adShowListener) {
        this.adShowListener = adShowListener;
    }

    /**
     * A network that has not started answers an error at once; an exception of the network's load
     * is an error too.
     */
    public void loadAd(String placementId) {
        this.placementId = placementId;
        if (adLoadListener != null) {
            adLoadListener.onADRequest();
        }
        PlatfromInitialized platform = AdPlatformManager.getPlatfromInitialized(getDspType().getPlatform());
        if (platform != null && !platform.isInitSuccess()) {
            onADError("Not Initialized");
            return;
        }
        try {
            loadAd();
        } catch (Exception e) {
            onADError(String.format(Locale.US, "Ad code[-100] msg[%s]", e.getLocalizedMessage()));
        }
    }

    @Override
    public void show(RewardAdShowListener listener) {
        showAd(listener);
    }

    public void onADLoaded(RewardAdResponse response) {
        if (adLoadListener != null) {
            adLoadListener.onADLoaded(response);
        } else {
            L.e("onADLoaded reward load listener is null");
        }
    }

    public void onADError(String message) {
        if (adLoadListener != null) {
            adLoadListener.onADError(message);
        } else {
            L.e("onADError reward load listener is null: " + message);
        }
    }

    public void onADShow() {
        if (adShowListener != null) {
            adShowListener.onADShow(getAdUnitId());
        }
    }

    public void onADClick() {
        if (adShowListener != null) {
            adShowListener.onADClick(getAdUnitId());
        }
    }

    public void onADFinish(boolean rewarded) {
        if (adShowListener != null) {
            adShowListener.onADFinish(getAdUnitId(), rewarded);
        }
    }
}
