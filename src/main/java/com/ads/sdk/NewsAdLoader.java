/*
 * Requests native express ads for one code id, caches each returned ad under that id and starts
 * rendering it. load() fires two separate requests, each asking for up to three ads sized to the
 * current screen width. Both outcomes of a request clear the inherited isLoading flag. Only a
 * successful response enqueues a callback carrying the code id, and it does so even when the list
 * of ads is null.
 */
package com.ads.sdk;

import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class NewsAdLoader extends AdLoader {

    public NewsAdLoader(String codeId) {
        super(codeId);
    }

    public final void loadAd() {
        // The express view width is given in dp, so the screen width in pixels is converted first;
        // only the width is fixed here, with 0 passed as the height.
        int screenWidthInDp = ScreenUtils2.pxToDp(ScreenUtils2.getScreenWidth(AppContextProvider.getContext()));
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setExpressViewAcceptedSize(screenWidthInDp, 0)
                .setImageAcceptedSize(640, 320)
                .build();

        // isLoading is reset inside each callback, on error and on a successful load alike.
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                isLoading = false;
                AdLog2.log("AdLog-Loader4News", "load ad error rit: " + codeId + ", code = " + code + ", msg = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                isLoading = false;
                if (ads != null) {
                    AdLog2.log("AdLog-Loader4News", "load ad rit: " + codeId + ", size = " + ads.size());

                    // Each ad is cached before render() is called, so the cache still holds it if
                    // rendering later fails. The attached listener only logs clicks, shows and
                    // render results.
                    for (TTNativeExpressAd ad : ads) {
                        AdCache.getInstance().put(codeId, ad);
                        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                                AdLog2.log("AdLog-Loader4News", "news ad clicked");
                            }

                            @Override
                            public void onAdShow(View view, int type) {
                                AdLog2.log("AdLog-Loader4News", "news ad show");
                            }

                            @Override
                            public void onRenderFail(View view, String msg, int code) {
                                AdLog2.log("AdLog-Loader4News", "news ad render fail code = " + code + ", msg = " + msg);
                            }

                            @Override
                            public void onRenderSuccess(View view, float width, float height) {
                                AdLog2.log("AdLog-Loader4News", "news ad render success");
                            }
                        });
                        ad.render();
                    }
                }

                // Runs after the loop whether or not any ads arrived, and passes the code id as
                // the callback's text.
                AdCallback3 callback = AdCallback3.create();
                callback.setText(codeId);
                callback.enqueue();
            }
        });
    }

    @Override
    public void load() {
        // Two back-to-back requests of three ads each can add up to six ads to the cache per call
        // to load.
        for (int i = 0; i < 2; i++) {
            loadAd();
        }
    }
}
