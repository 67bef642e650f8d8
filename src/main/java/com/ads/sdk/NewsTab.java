package com.ads.sdk;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * A news list's ad row: the next ad cached for the list's ad code (its channel here); the ad's
 * "not interested" removes the row through the list's listener.
 */
public class NewsTab extends BaseViewBinder {

    @Override
    public Object getLayoutId() {
        return R.layout.ttdp_item_news_ad;
    }

    @Override
    public boolean isVideoItem(Object data, int position) {
        return data instanceof LoadingItem;
    }

    @Override
    public void bindVideoItem(final FeedContext holder, Object data, int position) {
        FrameLayout frame = holder.getView(R.id.ttdp_news_ad_frame);
        Object ad = AdCache.getInstance().get(channel);
        if (!(ad instanceof TTNativeExpressAd)) {
            return;
        }
        TTNativeExpressAd expressAd = (TTNativeExpressAd) ad;
        View adView = expressAd.getExpressAdView();
        if (adView != null && adView.getParent() == null) {
            frame.removeAllViews();
            frame.addView(adView);
        }
        if (holder.getItemView().getContext() instanceof Activity) {
            expressAd.setDislikeCallback((Activity) holder.getItemView().getContext(), new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value) {
                    if (listener != null) {
                        listener.onItemClick(null, holder.getAdapterPosition());
                    }
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }
}
