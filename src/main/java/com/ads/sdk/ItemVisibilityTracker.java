package com.ads.sdk;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

/**
 * Tells when a list's rows come on screen and go off it, as the list scrolls or lays out.
 */
public class ItemVisibilityTracker {

    public interface VisibilityCallback {
        void onVisibilityChanged(boolean visible, int position);
    }

    public final Set<Integer> visible = new HashSet<>();

    public void track(final RecyclerView recyclerView, final VisibilityCallback callback) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                update(rv, callback);
            }
        });
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                update(recyclerView, callback);
            }
        });
    }

    public final void update(RecyclerView recyclerView, VisibilityCallback callback) {
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = manager.findFirstVisibleItemPosition();
        int last = manager.findLastVisibleItemPosition();
        Set<Integer> now = new HashSet<>();
        for (int i = first; i >= 0 && i <= last; i++) {
            now.add(i);
        }
        for (Integer position : new HashSet<>(visible)) {
            if (!now.contains(position)) {
                visible.remove(position);
                callback.onVisibilityChanged(false, position);
            }
        }
        for (Integer position : now) {
            if (visible.add(position)) {
                callback.onVisibilityChanged(true, position);
            }
        }
    }
}
