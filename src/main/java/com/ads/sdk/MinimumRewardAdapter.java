/*
 * Reward ad adapter that needs nothing from a network: it reports itself ready and loaded at once,
 * and on show opens a URL page taken from its engine configuration. The page's callbacks are
 * forwarded to the base adapter's click, show and finish events. The reward flag set by the page
 * is reported when the page closes.
 */
package com.ads.sdk;

import android.content.Context;

import com.zyt.med.internal.reward.urlreward.UrlRewardActivity;
import com.zyt.mediation.RewardAdShowListener;
import com.zyt.mediation.bean.AdConfigBean;
import com.zyt.mediation.bean.DspType;
import com.zyt.mediation.reward.BaseRewardAdapter;

import java.util.List;

/**
 * 打开配置链接的激励广告适配器
 */

public class MinimumRewardAdapter extends BaseRewardAdapter {

    /** 是否激励. */
    public boolean rewarded = false;

    public MinimumRewardAdapter(Context context, AdConfigBean.DspEngine adEngineConfig) {
        super(context, adEngineConfig);
    }

    @Override
    public DspType getDspType() {
        return DspType.MINIMUM_REWARD;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void loadAd() {
        // Loading has nothing to fetch, so success is reported immediately.
        onADLoaded(this);
    }

    @Override
    public void showAd(RewardAdShowListener adShowListener) {
        // The listener is stored before any check so that the error path below can also reach it.
        setAdShowListener(adShowListener);

        List<AdConfigBean.AdBottomBean> adBottomBeans = getAdEngineConfig().getAdBottomBeans();
        if (adBottomBeans == null || adBottomBeans.isEmpty()) {
            onADError("No configured links");
            return;
        }
        // Only the first configured link is used; any others in the list are ignored.
        AdConfigBean.AdBottomBean adBottomBean = adBottomBeans.get(0);

        UrlRewardActivity.start(
            getContext(),
            adBottomBean.getAdBottomLink(),
            true,
            adBottomBean.getWaitTime(),
            hashCode(),
            new UrlRewardActivity.RewardCallback() {
                @Override
                public void onRewarded() {
                    // Only records the reward; the result is delivered when the page closes.
                    rewarded = true;
                }

                @Override
                public void onClicked() {
                    onADClick();
                }

                @Override
                public void onShown() {
                    onADShow();
                }

                @Override
                public void onClose() {
                    // Passes whether onRewarded ran before the close, so closing early reports
                    // false.
                    onADFinish(rewarded);
                }
            });
    }
}
