/*
 * Gives the reward-ad adapter factory one shared instance, kept in a nested Holder class so it is
 * created when Holder is first used. Static shortcuts forward to that instance's inherited
 * getAdapter and registerPlatform.
 */
package com.ads.sdk;

import android.content.Context;

import com.zyt.mediation.base.BaseAdAdapterFactory;
import com.zyt.mediation.bean.AdConfigBean;
import com.zyt.mediation.bean.DspType;
import com.zyt.mediation.reward.BaseRewardAdapter;

/**
 * 功能描述:
 * RewardAdapter 工厂类
 */
public class RewardAdapterFactory extends BaseAdAdapterFactory<BaseRewardAdapter> {
    public static RewardAdapterFactory getInstance() {
        return RewardAdapterFactory.Holder.getInstance();
    }

    public static BaseRewardAdapter getAdapter3(Context context, String adPlatform, AdConfigBean.DspEngine adSlot) {
        return getInstance().getAdapter(context, adPlatform, adSlot);
    }

    public static void registerPlatform3(DspType adPlatform, AdapterFetcher<BaseRewardAdapter> fetcher) {
        getInstance().registerPlatform(adPlatform, fetcher);
    }

    public static final class Holder {
        /**
         * Holder's class initialization runs once, so every caller gets the same factory without
         * explicit locking.
         */
        public static final RewardAdapterFactory INSTANCE = new RewardAdapterFactory();

        public static RewardAdapterFactory getInstance() {
            return INSTANCE;
        }

    }


}
