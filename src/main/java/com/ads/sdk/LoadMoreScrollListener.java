package com.ads.sdk;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks for more once a scroll down brings the list's end within the threshold of items.
 */
public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy <= 0 || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int last = manager.findLastVisibleItemPosition();
        int count = manager.getItemCount();
        if (count > 0 && last >= count - 1 - getThreshold()) {
            onLoadMore();
        }
    }

    public void onLoadMore() {
    }

    public int getThreshold() {
        return 3;
    }
}
