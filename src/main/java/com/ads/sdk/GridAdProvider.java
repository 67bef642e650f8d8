/*
 * Supplies grid cells for ad items in a RecyclerView feed. createItem inflates a cell sized from
 * the list's width, matches claims only VideoEventStub items, and bindItem fills the cell's frame
 * with the express ad view cached under adKey. setRecyclerView and setAdKey must be called first,
 * because createItem reads the list's context and bindItem looks up the cache by the key. A
 * dislike choice on the ad is passed to the listener with the position the cell was bound at.
 */
package com.ads.sdk;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class GridAdProvider extends ReportPage {

    public RecyclerView recyclerView;
    public String adKey;
    public GridAdapter.DislikeListener listener;

    public void setListener(GridAdapter.DislikeListener listener) {
        this.listener = listener;
    }

    public void setAdKey(String adKey) {
        this.adKey = adKey;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public Object createItem() {
        // Inflating against the list without attaching gives the root real layout params, which
        // the next lines resize.
        View itemView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.ttdp_item_grid_ad, recyclerView, false);
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        if (layoutParams != null) {
            int width = recyclerView.getWidth();
            // The width is zero before the list has been laid out, and then the layout's own size
            // is kept.
            if (width > 0) {
                layoutParams.width = GridSizeUtils.getItemWidth(width);
                layoutParams.height = GridSizeUtils.getItemHeight(width);
            }
            itemView.setLayoutParams(layoutParams);
        }
        return itemView;
    }

    @Override
    public boolean matches(Object item, int position) {
        return item instanceof VideoEventStub;
    }

    @Override
    public void bindItem(FeedContext viewHolder, Object item, final int position) {
        FrameLayout frameLayout = (FrameLayout) viewHolder.getView(R.id.ttdp_grid_item_ad_frame);
        // Anything under the key other than a TTNativeExpressAd, including nothing, leaves the
        // frame unchanged.
        Object object = AdCache.getInstance().get(adKey);
        if (object instanceof TTNativeExpressAd) {
            final TTNativeExpressAd singleAd = (TTNativeExpressAd) object;
            attachDislike(viewHolder, singleAd, position);
            View expressView = singleAd.getExpressAdView();
            if (expressView != null) {
                // Clearing the frame first keeps one ad view per frame, and the express view is
                // detached from whichever frame an earlier bind left it attached to.
                if (expressView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) expressView.getParent()).removeView(expressView);
                }
                frameLayout.removeAllViews();
                frameLayout.addView(expressView);
            }
        }
    }

    public final void attachDislike(FeedContext viewHolder, TTNativeExpressAd singleAd, final int position) {
        if (singleAd == null || viewHolder == null) {
            return;
        }
        // Finds an Activity for the dislike dialog from the cell's context first, then from the
        // list's; without one, no callback is set.
        Activity activity = null;
        if (viewHolder.getItemView() != null && viewHolder.getItemView().getContext() instanceof Activity) {
            activity = (Activity) viewHolder.getItemView().getContext();
        }
        if (activity == null && recyclerView != null
                && recyclerView.getContext() != null && recyclerView.getContext() instanceof Activity) {
            activity = (Activity) recyclerView.getContext();
        }
        if (activity == null) {
            return;
        }
        singleAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int i, String s) {
                if (listener != null) {
                    // Reports the position captured when this cell was bound, with no item object.
                    listener.onDislike(null, position);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }
}
