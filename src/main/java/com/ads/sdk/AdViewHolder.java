package com.ads.sdk;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.g;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * A draw feed page holding an ad: the next ad cached for the page's ad code, full page.
 */
public class AdViewHolder extends g.IL1Iii<Object> {

    public final String codeId;
    public TTNativeExpressAd ad;

    public AdViewHolder(String codeId) {
        this.codeId = codeId;
    }

    @Override
    public Object ILil() {
        return R.layout.ttdp_item_draw_ad;
    }

    @Override
    public void IL1Iii(Object data, int position, @NonNull View view) {
    }

    @Override
    public void IL1Iii(boolean isSelected, Object data, int position, @NonNull View view) {
        FrameLayout frame = view.findViewById(R.id.ttdp_draw_ad_frame);
        Object cached = AdCache.getInstance().get(codeId);
        if (cached instanceof TTNativeExpressAd) {
            ad = (TTNativeExpressAd) cached;
            View adView = ad.getExpressAdView();
            if (adView != null && adView.getParent() == null) {
                frame.removeAllViews();
                frame.addView(adView);
            }
        }
    }

    @Override
    public void IL1Iii() {
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
    }
}
