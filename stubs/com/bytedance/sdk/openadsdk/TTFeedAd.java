// Stand-in for the Pangle (ByteDance) ad SDK's TTFeedAd (not served by any registry): a
// self-rendered feed ad whose media view is a plain placeholder showing the word 广告 and the slot.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class TTFeedAd extends TTNativeAd {

    private final Context context;
    private View adView;

    TTFeedAd(Context context, AdSlot adSlot) {
        super(adSlot);
        this.context = context;
    }

    public View getAdView() {
        if (adView == null) {
            TextView view = new TextView(context);
            view.setText("广告\n" + adSlot.getCodeId());
            view.setGravity(Gravity.CENTER);
            view.setBackgroundColor(Color.LTGRAY);
            view.setTextColor(Color.DKGRAY);
            view.setMinHeight(120);
            adView = view;
        }
        return adView;
    }
}
