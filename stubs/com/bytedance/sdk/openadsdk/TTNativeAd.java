// Stand-in for the Pangle (ByteDance) ad SDK's TTNativeAd (not served by any registry): a
// self-rendered ad's material (title, button text, logo) and its click areas.
package com.bytedance.sdk.openadsdk;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class TTNativeAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    protected final AdSlot adSlot;

    TTNativeAd(AdSlot adSlot) {
        this.adSlot = adSlot;
    }

    public String getTitle() {
        return "广告 " + adSlot.getCodeId();
    }

    public String getButtonText() {
        return "查看详情";
    }

    /**
     * The network's small logo: a plain grey mark.
     */
    public Bitmap getAdLogo() {
        Bitmap logo = Bitmap.createBitmap(24, 12, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.GRAY);
        return logo;
    }

    /**
     * Taps on the click views report a click, on the creative views a creative click; the
     * container's showing reports the ad shown.
     */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           final AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdClicked(v, TTNativeAd.this);
                    }
                }
            });
        }
        for (View view : creativeViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdCreativeClick(v, TTNativeAd.this);
                    }
                }
            });
        }
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onAdShow(TTNativeAd.this);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
