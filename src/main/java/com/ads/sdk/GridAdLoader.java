package com.ads.sdk;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * The video grid's ads (kind 2): express ads the size of a grid cell.
 */
public class GridAdLoader extends AdLoader {

    public GridAdLoader(String codeId) {
        super(codeId);
    }

    @Override
    public void load() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        int screenWidth = ScreenUtils2.getScreenWidth(AppContextProvider.getContext());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(ScreenUtils2.pxToDp(GridSizeUtils.getItemWidth(screenWidth)),
                        ScreenUtils2.pxToDp(GridSizeUtils.getItemHeight(screenWidth)))
                .setAdCount(3)
                .build();
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                isLoading = false;
                AdLog2.log("AdLog-Loader4Grid", "load ad error rit: " + codeId + ", code = " + code + ", msg = " + message);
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
