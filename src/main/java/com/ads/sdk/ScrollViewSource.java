package com.ads.sdk;

import android.view.View;

import java.util.List;

/**
 * Interface exposing the current scroller view and the views already scrolled.
 */
public interface ScrollViewSource {
    View getCurrentScrollerView();

    List<View> getScrolledViews();
}
