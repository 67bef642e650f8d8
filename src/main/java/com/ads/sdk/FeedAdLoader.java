package com.ads.sdk;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.List;

public class FeedAdLoader extends AdLoader {

    public FeedAdLoader(String posId) {
        super(posId);
    }

    @Override
    public void load() {
        // instantiate parameters of TTSDK
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                // support deep-link
                .setSupportDeepLink(true)
                // at least want a image size
                .setImageAcceptedSize(375, 211)
                .setAdCount(3)
                .build();

        // load ads from TTSDK
        adNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                // Clearing the flag lets a later load call retry after an error.
                loading = false;
                AdLog2.log("AdLog-Loader4NewsNative", "load ad error rit: " + posId + ", code = " + code + ", msg = " + message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // An empty result leaves loading true, so this loader still counts as busy.
                if (ads == null || ads.isEmpty()) {
                    AdLog2.log("AdLog-Loader4NewsNative", "load ad success rit: " + posId + ", ads is null or isEmpty ");
                    return;
                }

                loading = false;
                AdLog2.log("AdLog-Loader4NewsNative", "load ad rit: " + posId + ", size = " + ads.size());
                for (TTFeedAd ad : ads) {
                    AdCache.getInstance().put(posId, ad);
                }
                // The collector is flushed only after all ads have been cached, so it sees the
                // whole batch.
                FeedCollector feedCollector = FeedCollector.getInstance();
                feedCollector.setPosId(posId);
                feedCollector.flush();
            }
        });
    }
}
