/*
 * Connects the SDK's RewardAd to the mediation reward adapter base. loadAd builds a new RewardAd
 * from the engine config's unit id and ad type and passes its listener events on to the base class
 * callbacks. The loaded flag is reset on each load and set in onAdLoaded, and it gates showAd,
 * which stores the show listener before calling show.
 */
package com.ads.sdk;

import android.content.Context;
import android.view.View;

import com.zyt.mediation.RewardAdShowListener;
import com.zyt.mediation.bean.AdConfigBean;
import com.zyt.mediation.bean.DspType;
import com.zyt.mediation.reward.BaseRewardAdapter;

import mobi.melvono.dsp.RewardAd;
import mobi.melvono.dsp.RewardAdListener;

/**
 * 奖励视频
 */
public class ZytRewardAdapter extends BaseRewardAdapter {
    public RewardAd rewardAd;
    private boolean loaded;

    public ZytRewardAdapter(Context context, AdConfigBean.DspEngine engine) {
        super(context, engine);
    }

    @Override
    public DspType getDspType() {
        return DspType.ZYT_REWARD;
    }

    @Override
    public void loadAd() {

        // Resetting the flag before creating the new ad keeps isReady false until this load
        // finishes, even when an earlier load had succeeded.
        loaded = false;
        rewardAd = new RewardAd(getContext());

        rewardAd.setAdUnit(getAdEngineConfig().getAdUnitId());

        rewardAd.setAdType(getAdEngineConfig().getAd_type());

        // Video-ready and close events are ignored; only load, finish, show, click and error reach
        // the base class.
        rewardAd.setRewardAdListener(new RewardAdListener() {
            @Override
            public void onAdLoaded() {
                loaded = true;
                onADLoaded(ZytRewardAdapter.this);
            }

            @Override
            public void onFinish(boolean b) {
                onADFinish(b);
            }

            @Override
            public void onVideoReady() {

            }

            @Override
            public void onShow(View view) {
                onADShow();
            }

            @Override
            public void onAdClicked() {
                onADClick();
            }

            @Override
            public void onError(String s) {
                onADError(s);
            }

            @Override
            public void onClose() {
            }
        });

        rewardAd.load();
    }

    @Override
    public boolean isReady() {
        // True once the RewardAd created by the latest loadAd has reported onAdLoaded.
        return rewardAd != null && loaded;
    }

    @Override
    public void showAd(RewardAdShowListener adShowListener) {
        if(rewardAd != null && isReady()) {
            // When the ad isn't ready, nothing happens and the given listener is not stored.
            setAdShowListener(adShowListener);
            rewardAd.show();
        }
    }
}
