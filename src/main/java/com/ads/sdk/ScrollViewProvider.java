/*
 * Interface exposing one current scroller view and a list of scrolled views.
 */
package com.ads.sdk;

import android.view.View;

import java.util.List;

public interface ScrollViewProvider {
    View getCurrentScrollerView();

    List<View> getScrolledViews();
}
