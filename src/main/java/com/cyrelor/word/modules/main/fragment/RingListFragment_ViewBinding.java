/*
 * Sets RingListFragment's recyclerView and swipeRefreshLayout fields from views found in the given
 * layout root, and clears both fields again on unbind.
 */
package com.cyrelor.word.modules.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.ads.sdk.ViewFinder;
import com.qz.old.phone.bell.R;

public class RingListFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    public RingListFragment target;

    @UiThread
    public RingListFragment_ViewBinding(RingListFragment target, View source) {
        this.target = target;

        target.recyclerView = ViewFinder.findView(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = ViewFinder.findView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RingListFragment target = this.target;
        // A second unbind call fails here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
    }
}
