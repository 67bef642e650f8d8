/*
 * Requests up to three native express ads for one code id, sized to the screen width, and hands
 * them on through a cache and a queued callback. load() builds the ad slot and passes it to the
 * inherited adNative. In either listener branch it clears the inherited isLoading flag. On a
 * successful load each ad is cached under codeId, given a listener that only logs, and rendered.
 * An AdCallback3 carrying codeId is then enqueued, even when the returned list is null.
 */
package com.ads.sdk;

import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * 资讯详情页广告加载
 */
public class NewsDetailAdLoader extends AdLoader {

    public NewsDetailAdLoader(String codeId) {
        super(codeId);
    }

    @Override
    public void load() {
        // The width is the screen width converted from pixels to dp, less 8. For example, a width
        // that converts to 360 gives a requested width of 352.
        int expWidth = ScreenUtils2.pxToDp(ScreenUtils2.getScreenWidth(AppContextProvider.getContext())) - 8;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                // 期望view的大小
                .setExpressViewAcceptedSize(expWidth, 0)
                .setAdCount(3)
                .build();
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                // Clearing the flag here as well as on success keeps a failed request from leaving
                // the loader marked busy.
                isLoading = false;
                AdLog2.log("AdLog-Loader4NewsDetailText", "load ad error rit: " + codeId + ", code = " + i + ", msg = " + s);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                isLoading = false;
                // A null list skips caching and rendering, but the callback below is still
                // enqueued.
                if (list != null) {
                    AdLog2.log("AdLog-Loader4NewsDetailText", "load ad rit: " + codeId + ", size = " + list.size());
                    for (TTNativeExpressAd ad : list) {
                        // Each ad is cached before it is rendered, so a cached ad may still be
                        // rendering or may later fail to render.
                        AdCache.getInstance().put(codeId, ad);
                        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int i) {
                                AdLog2.log("AdLog-Loader4NewsDetailText", "news detail ad clicked");
                            }

                            @Override
                            public void onAdShow(View view, int i) {
                                AdLog2.log("AdLog-Loader4NewsDetailText", "news detail ad show");
                            }

                            @Override
                            public void onRenderFail(View view, String s, int i) {
                                AdLog2.log("AdLog-Loader4NewsDetailText", "news detail ad render fail code = " + i + ", msg = " + s);
                            }

                            @Override
                            public void onRenderSuccess(View view, float v, float v1) {
                                AdLog2.log("AdLog-Loader4NewsDetailText", "news detail ad render success");
                            }
                        });
                        ad.render();
                    }
                }
                // The callback is created and enqueued once per successful load, after the whole
                // list has been processed.
                AdCallback3 callback = AdCallback3.create();
                callback.setText(codeId);
                callback.enqueue();
            }
        });
    }
}
