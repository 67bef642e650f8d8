/*
 * Looks up page offsets and attaches or detaches listeners per page; listeners receive move,
 * recycle and select events and supply page views.
 */
package com.ads.sdk;

import android.view.View;

public interface PagerController {
    int getPageOffset(int page);

    void attachListener(int page, Listener listener, boolean attach);

    interface Listener {
        void onPageMoved(int page, int facet, int count);

        void onPageRecycled(int page);

        void onPageSelected(int page);

        View getPageView(int page);
    }
}
