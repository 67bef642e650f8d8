/*
 * Requests feed ads for the loader's code id from the TTSDK ad network and stores every returned
 * ad in the shared AdCache under that code id. After storing them it creates an AdCallback3, gives
 * it the code id and enqueues it. isLoading is cleared on error and when at least one ad arrives.
 */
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
                .setCodeId(codeId)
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
                isLoading = false;
                AdLog2.log("AdLog-Loader4NewsNative", "load ad error rit: " + codeId + ", code = " + code + ", msg = " + message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // A null or empty result returns early and leaves isLoading unchanged.
                if (ads == null || ads.isEmpty()) {
                    AdLog2.log("AdLog-Loader4NewsNative", "load ad success rit: " + codeId + ", ads is null or isEmpty ");
                    return;
                }

                isLoading = false;
                AdLog2.log("AdLog-Loader4NewsNative", "load ad rit: " + codeId + ", size = " + ads.size());
                for (TTFeedAd ad : ads) {
                    AdCache.getInstance().put(codeId, ad);
                }
                AdCallback3 feedCollector = AdCallback3.create();
                feedCollector.setText(codeId);
                feedCollector.enqueue();
            }
        });
    }
}
