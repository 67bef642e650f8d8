package com.ads.sdk;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * The draw feed's ads (kind 1): full-page express ads for the ad pages between the videos.
 */
public class BannerAdLoader extends AdLoader {

    public BannerAdLoader(String codeId) {
        super(codeId);
    }

    @Override
    public void load() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        int width = ScreenUtils2.pxToDp(ScreenUtils2.getScreenWidth(AppContextProvider.getContext()));
        int height = ScreenUtils2.pxToDp(ScreenUtils2.getScreenHeight(AppContextProvider.getContext()));
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(width, height)
                .setAdCount(2)
                .build();
        adNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                isLoading = false;
                AdLog2.log("AdLog-Loader4Draw", "load ad error rit: " + codeId + ", code = " + code + ", msg = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                isLoading = false;
                if (ads != null) {
                    for (TTNativeExpressAd ad : ads) {
                        ad.render();
                        AdCache.getInstance().put(codeId, ad);
                    }
                }
                AdCallback3.create().setText(codeId).enqueue();
            }
        });
    }
}
