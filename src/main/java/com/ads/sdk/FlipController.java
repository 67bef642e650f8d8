package com.ads.sdk;

import android.view.View;

/**
 * The pages of a popup shown one at a time (the dislike popup's flipper): its listener gives the
 * pages and hears which one is in front.
 */
public interface FlipController {

    interface Listener {
        void onPageMoved(int page, int percent, int pixelOffset);

        void onPageSelected(int page);

        void onPageRecycled(int page);

        View getPageView(int page);
    }

    void attachListener(int pageCount, Listener listener, boolean selectFirst);

    int getPageHeight(int page);
}
