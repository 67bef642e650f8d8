/*
 * Loads pages of news items for a position id and shows them in the attached view, with loading
 * slots inserted at ad positions. requestAds blocks overlapping loads with the loading flag. On
 * success it either shows the items at once or, when the first ad is not yet showable, holds the
 * response in pendingAd and posts message 1 after 500 ms. Message 1 flushes the held response, and
 * a matching draw event posts it at once instead. beforeFirstAd, beforeSecondAd and itemCount
 * carry over between pages, and a reset request clears them.
 */
package com.ads.sdk;

import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

public class NewsPresenter extends AbstractAdapter<NewsView> implements BasePresenter<NewsView>, WeakHandler.Callback {

    public WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);
    public PendingAd pendingAd;
    /**
     * Also stays true while a response is held, so new requests are dropped until the flush.
     */
    public boolean loading = false;
    public boolean beforeFirstAd = true;
    public boolean beforeSecondAd = true;
    /**
     * Counts items since the last inserted slot, or since a reset, across pages.
     */
    public int itemCount = 0;
    /**
     * Used for the canShow checks and the draw-event match; requestAds passes its own argument to
     * loadVideo.
     */
    public String positionId;

    @Override
    public void attach(NewsView view) {
        super.attach(view);
        DrawEventCenter.getInstance().register(eventListener);
    }

    @Override
    public void detach() {
        super.detach();
        DrawEventCenter.getInstance().unregister(eventListener);
        // Drops any pending flush; a held response stays in pendingAd.
        handler.removeCallbacksAndMessages(null);
        if (pendingAd != null) {
            loading = false;
        }
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void reloadAds(String positionId) {
        requestAds(true, positionId);
    }

    public final void addLoadingItem(List<Object> items) {
        // Restarting the count makes the next threshold count from this slot.
        itemCount = 0;
        items.add(new LoadingItem());
    }

    @Override
    public void onMessage(Message msg) {
        if (msg.what == 1) {
            // Removes a duplicate message 1, so a delayed one cannot fire after an immediate one.
            handler.removeMessages(1);
            loading = false;
            // If the view is detached, the held response stays in pendingAd.
            if (view != null && pendingAd != null) {
                AdLog2.log("NewsPresenter", "news msg: first ad come");
                NewsView newsView = view;
                PendingAd pending = pendingAd;
                newsView.showItems(pending.reset, insertAdsIntoList(pending.response.getItems()));
                pendingAd = null;
            }
        }
    }

    public void loadAds(String positionId) {
        requestAds(false, positionId);
    }

    public final void requestAds(boolean reset, String positionId) {
        if (loading) {
            return;
        }
        loading = true;
        AdFacade.getInstance().loadVideo(new Callback<VideoListResult>() {
            @Override
            public void onSuccess(VideoListResult response) {
                AdLog2.log("NewsPresenter", "news response: " + response.getItems().size());
                loading = false;
                // The state is cleared before the wait check, so a reset always waits for the
                // first ad again.
                if (reset) {
                    beforeFirstAd = true;
                    beforeSecondAd = true;
                    itemCount = 0;
                    pendingAd = null;
                }
                // Wait briefly for the first ad before showing the items
                if (beforeFirstAd && !AdCache.getInstance().canShow(NewsPresenter.this.positionId, 0)) {
                    pendingAd = new PendingAd(reset, response);
                    // Keep the guard set until the deferred flush shows the held response.
                    loading = true;
                    handler.sendEmptyMessageDelayed(1, 500);
                    return;
                }
                // Items are shown without waiting, so the draw-event listener is no longer needed.
                DrawEventCenter.getInstance().unregister(eventListener);
                loading = false;
                if (view != null) {
                    view.showItems(reset, insertAdsIntoList(response.getItems()));
                }
            }

            @Override
            public void onError(int code, String msg) {
                AdLog2.log("NewsPresenter", "news error: " + code + ", " + msg);
                loading = false;
                if (view != null) {
                    // A null list tells the view the load failed while keeping the same reset
                    // mode.
                    view.showItems(reset, null);
                }
            }
        }, positionId);
    }

    // Inserts an ad slot before the item that reaches the first, second or repeating threshold
    public final List<Object> insertAdsIntoList(List<NewsItem> newsItems) {
        if (newsItems == null) {
            return null;
        }
        // Example: with first = 3, second = 5, interval = 4, itemCount 0 and every canShow true,
        // ten items get slots before items 3, 7 and 10, because each slot resets itemCount to 0.
        int minFirstAdIndex = NewsConfig.getInstance().getFirstAdIndex();
        int position;
        int intervalAdIndex = NewsConfig.getInstance().getIntervalAdIndex();
        int secondAdIndex = NewsConfig.getInstance().getSecondAdIndex();
        // Local to each call, so the canShow index starts at 0 on every page.
        int adIndex = 0;
        List<Object> result = new ArrayList<>();
        for (NewsItem newsItem : newsItems) {
            position = itemCount + 1;
            itemCount = position;
            if (beforeFirstAd && position >= minFirstAdIndex) {
                beforeFirstAd = false;
                if (AdCache.getInstance().canShow(positionId, adIndex)) {
                    addLoadingItem(result);
                    adIndex++;
                }
            } else if (!beforeFirstAd && beforeSecondAd && itemCount >= secondAdIndex - 1) {
                beforeSecondAd = false;
                if (AdCache.getInstance().canShow(positionId, adIndex)) {
                    addLoadingItem(result);
                    adIndex++;
                }
            } else if (!beforeFirstAd && !beforeSecondAd && itemCount >= intervalAdIndex - 1) {
                if (AdCache.getInstance().canShow(positionId, adIndex)) {
                    addLoadingItem(result);
                    adIndex++;
                }
            }
            // The news item is always added after any slot, so slots precede the item that reached
            // the threshold.
            result.add(newsItem);
        }
        return result;
    }

    /**
     * Fires when an AdCallback3 event's text matches positionId, replacing the 500 ms wait with an
     * immediate flush. It then unregisters itself, so it fires once per attach.
     */
    public DrawEventListener eventListener = new DrawEventListener() {
        @Override
        public void onDrawEvent(DrawEvent event) {
            if (event instanceof AdCallback3) {
                AdCallback3 showEvent = (AdCallback3) event;
                if (positionId != null && positionId.equals(showEvent.getText())) {
                    handler.removeMessages(1);
                    DrawEventCenter.getInstance().unregister(this);
                    handler.sendEmptyMessage(1);
                }
            }
        }
    };

    /**
     * Holds the reset flag and response until message 1 shows them.
     */
    public static class PendingAd {
        public boolean reset;
        public VideoListResult response;

        public PendingAd(boolean flag, VideoListResult response) {
            reset = flag;
            this.response = response;
        }
    }
}
