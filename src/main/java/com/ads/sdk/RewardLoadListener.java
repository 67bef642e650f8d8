/*
 * Handles a loaded reward ad response. When the response carries no reward, it looks at the next
 * queued view of the current reward loader and, if the configured fill mode is LOAD_TOGETHER,
 * passes loader and view to AdProvider.loadTogether. A response that has a reward is ignored.
 */
package com.ads.sdk;

import com.zyt.mediation.RewardAdLoadListener;
import com.zyt.mediation.RewardAdResponse;

import java.util.Queue;

public class RewardLoadListener implements RewardAdLoadListener {
    @Override
    public void onAdLoaded(RewardAdResponse rewardAdResponse) {
        RewardAdLoader rewardAdLoader;
        boolean flag = rewardAdResponse.getReward() != null ? true : false;
        rewardAdLoader = AdProvider.getLoader();
        if(!flag) {
            if(rewardAdLoader == null) {
                return;
            }
            Queue<ViewBean> list = rewardAdLoader.getViewQueue();
            // peek leaves the view in the queue, and an empty queue gives null, which ends the
            // call.
            ViewBean viewBean = list.peek();
            if(viewBean == null) {
                return;
            }
            if(rewardAdLoader != null) {
                if(AdProvider.getConfig().getFillMode() == RewardFillMode.LOAD_TOGETHER) {
                    AdProvider.loadTogether(rewardAdLoader, viewBean);
                }
            }
        }
    }
}
