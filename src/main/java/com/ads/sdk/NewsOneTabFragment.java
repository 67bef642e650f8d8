/*
 * A single news category's feed shown in a RecyclerView with pull-to-refresh and load-more; it
 * asks a NewsPresenter for data and shows the results through showItems. initData reads the
 * category and builds the logger, initView wires the views and listeners and sets viewCreated, and
 * onVisible sets pageVisible and triggers the first load once. The presenter reports back through
 * showItems, which picks a toast, stops the refresh and load indicators and fills the adapter.
 * Item visibility is timed per adapter position in three maps that markItemShown and
 * reportItemStay share; stays longer than one second go to NewsLogger, and all three maps are
 * cleared whenever the page is hidden. newsParams must be set before the presenter and views are
 * created, since both read it then.
 */
package com.ads.sdk;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.DPLoadingView;
import com.bytedance.sdk.dp.core.view.dislike.DPDislikeRelativeLayout;
import com.bytedance.sdk.dp.core.view.news.DPNewsErrorView;
import com.bytedance.sdk.dp.core.view.news.DPNewsLoadMoreView;
import com.bytedance.sdk.dp.core.view.news.DPNewsRefreshView;
import com.bytedance.sdk.dp.core.view.refresh.DPRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 单个新闻频道的信息流列表 Fragment
 */
public class NewsOneTabFragment extends BaseMvpFragment<NewsPresenter> implements NewsView, WeakHandler.Callback {

    /**
     * Bound to the main looper; onMessage does nothing, so it is used only to post the delayed
     * toast-hiding runnable, which onDestroyView cancels.
     */
    public WeakHandler handler;
    /**
     * Filled from the "key_category" argument in initData and passed to every presenter load, the
     * adapter and the logger.
     */
    public String category;

    public RecyclerView recyclerView;
    public DPRefreshLayout refreshLayout;
    public NewsTabsView adapter;
    public DPNewsErrorView errorView;
    public DPLoadingView loadingView;
    public DPNewsRefreshView refreshView;
    public DPNewsLoadMoreView loadMoreView;

    public RelativeLayout toastLayout;
    public Button toastButton;
    /**
     * The toast button's own background, recolored in place by each show*Toast method.
     */
    public GradientDrawable toastBackground;

    public LinearLayoutManager layoutManager;
    public NewsLogger newsLogger;

    // 该页面是否可见
    public boolean pageVisible = false;
    // 是否已请求过数据
    public boolean dataRequested = false;
    // View 是否已经填充完成
    public boolean viewCreated = false;

    // 每个 item 开始可见的时间
    public Map<Integer, Long> firstShowTimes = new HashMap<>();
    /**
     * Accumulated stay time per adapter position, updated by reportItemStay.
     */
    public Map<Integer, Long> totalShowTimes = new HashMap<>();
    /**
     * Maps adapter position to the item id of the NewsItem bound there; filled once per position
     * by cacheItemTime and read back by getCachedItemTime.
     */
    public Map<Integer, Long> itemIds = new HashMap<>();
    /**
     * Null is allowed: every reader falls back to an empty ad code id.
     */
    public DPWidgetNewsParams newsParams;

    public NewsOneTabFragment() {
        handler = new WeakHandler(Looper.getMainLooper(), this);
    }

    /**
     * A null view removes the item at once; otherwise the dislike popup is shown, and the item is
     * removed and the toast shown only when its callback fires.
     */
    public NewsTabsView.TabClickListener dislikeListener = new NewsTabsView.TabClickListener() {
        @Override
        public void onItemClick(View view, final int position) {
            if (view == null) {
                adapter.removeItem(position);
                return;
            }
            DislikeManager.getInstance().showDislike(getHostActivity(), view, new DPDislikeRelativeLayout.IL1Iii() {
                @Override
                public void call() {
                    adapter.removeItem(position);
                    ToastUtil.showShort(AppContextProvider.getContext().getResources().getString(R.string.ttdp_dislike_toast));
                }
            });
        }
    };

    @Override
    public void onMessage(Message msg) {

    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Must run while pageVisible is still false, because reportVisibleItems returns early once
        // the page counts as visible.
        reportVisibleItems();

        pageVisible = true;

        // Loads only the first time the page becomes visible after its view is created, because
        // dataRequested guards it.
        requestDataIfNeeded();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (presenter != null) {
            // Reapplies the ad code id, since setNewsParams may run after createPresenter captured
            // an empty one.
            presenter.setPositionId(newsParams == null ? "" : newsParams.mNewsListAdCodeId);
        }

        // A reload on resume needs both a visible page and an inflated view; otherwise the first
        // load is left to onVisible.
        if (pageVisible && viewCreated) {
            presenter.reloadAds(category);
        }
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        // Must run before pageVisible is cleared, because reportHiddenItems returns early when the
        // page is not visible.
        reportHiddenItems();
        // Positions are keyed by adapter index, so the timing data is discarded rather than
        // carried into the next visible period.
        itemIds.clear();
        firstShowTimes.clear();
        totalShowTimes.clear();
        pageVisible = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Lets a recreated view request its data again on the next onVisible.
        dataRequested = false;

        viewCreated = false;

        // Drops pending toast-hiding runnables so they cannot touch views of a destroyed layout.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void showItems(boolean success, List data) {
        if (success && newsParams != null && newsParams.mListener != null) {
            // The host listener is isolated so that an exception thrown there cannot stop the list
            // update below.
            try {
                newsParams.mListener.onDPRefreshFinish();
            } catch (Throwable e) {
                AdLog2.logError("DPNewsOneTabFragment", "error occurred: IDPNewsListener.onDPRefreshFinish()", e);
            }
        }

        // Success with null data shows the error toast when offline and the no-update toast when
        // online; empty data shows no-update; otherwise, for example with 5 items, the update
        // toast shows the count 5. A failure shows a toast only when offline.
        if (success) {
            if (data == null) {
                if (!NetworkUtil.isNetworkAvailable(getHostContext())) {
                    showErrorToast();
                } else {
                    showNoUpdateToast();
                }
            } else if (data.isEmpty()) {
                showNoUpdateToast();
            } else {
                showUpdateToast(data);
            }
        } else {
            if (!NetworkUtil.isNetworkAvailable(getHostContext())) {
                showErrorToast();
            }
        }
        finishRefreshAndLoad();
        hideRefreshViewDelayed();
        hideLoadingView();
        // On success the new items replace the list, as after a refresh; on failure any returned
        // items are appended to the current ones.
        if (data != null && !data.isEmpty()) {
            if (success) {
                adapter.clearItems();
            }
            adapter.addItems(data);
        }
    }

    @Override
    public NewsPresenter createPresenter() {
        NewsPresenter newsPresenter = new NewsPresenter();
        // newsParams is read here, so setNewsParams must come first for the id to be set at
        // creation.
        newsPresenter.setPositionId(newsParams == null ? "" : newsParams.mNewsListAdCodeId);
        return newsPresenter;
    }

    @Override
    public Object getLayoutIdOrView() {
        return R.layout.ttdp_news_frag_one_tab;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initView(View rootView) {
        recyclerView = (RecyclerView) this.findView(R.id.ttdp_news_rv);
        refreshLayout = (DPRefreshLayout) this.findView(R.id.ttdp_news_refresh_layout);
        errorView = (DPNewsErrorView) this.findView(R.id.ttdp_news_error_view);
        loadingView = (DPLoadingView) this.findView(R.id.ttdp_news_loading_view);
        toastLayout = (RelativeLayout) this.findView(R.id.ttdp_news_error_toast_layout);
        toastButton = (Button) this.findView(R.id.ttdp_news_error_toast_text);
        toastBackground = (GradientDrawable) toastButton.getBackground();
        refreshLayout.setOnRefreshListener(new DPRefreshLayout.I1I() {
            @Override
            public void onRefresh() {
                presenter.reloadAds(category);
            }
        });
        refreshLayout.setOnLoadListener(new DPRefreshLayout.ILil() {
            @Override
            public void a() {
                presenter.loadAds(category);
            }
        });

        // Inflated without attaching, then handed to the refresh layout as its header view.
        refreshView = (DPNewsRefreshView) LayoutInflater.from(getHostContext()).inflate(R.layout.ttdp_news_refresh_view, refreshLayout, false);
        refreshLayout.setRefreshView(refreshView);

        loadMoreView = (DPNewsLoadMoreView) LayoutInflater.from(getHostContext()).inflate(R.layout.ttdp_news_loadmore_view, refreshLayout, false);
        refreshLayout.setLoadView(loadMoreView);

        layoutManager = new LinearLayoutManager(getHostContext(), LinearLayoutManager.VERTICAL, false);

        // The adapter gets the same ad code id, params and category that the presenter and logger
        // use.
        adapter = new NewsTabsView(getHostContext(), dislikeListener, newsParams == null ? "" : newsParams.mNewsListAdCodeId, newsParams, category);
        recyclerView.setLayoutManager(layoutManager);
        // Vertical dividers are inset by 16 dp on both sides and colored from resources.
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(LinearLayoutManager.VERTICAL);
        itemDecoration.setLeft(ScreenUtils2.dpToPx(16.0F));
        itemDecoration.setRight(ScreenUtils2.dpToPx(16.0F));
        itemDecoration.setColor(getHostResources().getColor(R.color.ttdp_news_item_divider_color));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);

        // Timing starts when an item becomes visible and is reported when it leaves the screen.
        new ItemVisibilityTracker().track(recyclerView, new ItemVisibilityTracker.VisibilityCallback() {
            @Override
            public void onVisibilityChanged(boolean visible, int position) {
                if (visible) {
                    markItemShown(position);
                } else {
                    reportItemStay(position);
                }
            }
        });
        // A second load-more trigger besides the refresh layout's load listener; both call
        // presenter.loadAds with the same category.
        recyclerView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                super.onLoadMore();
                presenter.loadAds(category);
            }

            @Override
            public int getThreshold() {
                return 3;
            }
        });
        // Clicks and long clicks are only logged here.
        adapter.setItemClickListener(new BaseAdView.ItemClickListener() {
            @Override
            public void onItemClick(View itemView, Object model, FeedContext extras, int position) {
                AdLog2.logInfo("DPNewsOneTabFragment", "onItemClick position = " + position);
            }

            @Override
            public boolean onItemLongClick(View itemView, Object model, FeedContext extras, int position) {
                AdLog2.logInfo("DPNewsOneTabFragment", "onItemLongClick position = " + position);
                return false;
            }
        });

        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When online it reloads and hides the error view; when offline it shows the error
                // toast and schedules that toast to be hidden.
                if (NetworkUtil.isNetworkAvailable(getHostContext())) {
                    if (presenter != null) {
                        presenter.reloadAds(category);
                        errorView.setVisibility(View.GONE);
                    }
                } else {
                    showErrorToast();
                    hideRefreshViewDelayed();
                }
            }
        });
        // View 是否已经填充完成
        viewCreated = true;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            // The category is read before createNewsLogger so that the logger receives it.
            category = getArguments().getString("key_category");
        }
        createNewsLogger();

        // 需要在可见后再执行
        if (!pageVisible) {
            return;
        }

        String mediaID = newsParams == null ? "" : newsParams.mNewsListAdCodeId;

        // Registers the ad code id with the shared AdCache, then starts a load for that same id.
        AdCache.getInstance().register(3, mediaID);
        AdCache.getInstance().load(mediaID, 0);
    }

    public final void reportHiddenItems() {
        // Only a page that was visible has open intervals to close; each position in the visible
        // range is reported.
        if (!pageVisible || layoutManager == null) {
            return;
        }

        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        for(int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
            reportItemStay(i);
        }
    }

    public final void reportVisibleItems() {
        // Runs only during the hidden-to-visible transition, starting timing for each position
        // already on screen.
        if (pageVisible || layoutManager == null) {
            return;
        }
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        for(int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
            markItemShown(i);
        }
    }

    /**
     * 页面可见且尚未请求过数据时加载数据
     */
    public final void requestDataIfNeeded() {
        // The presenter may not exist yet when onVisible fires early; the request is then left for
        // a later call.
        if (presenter == null) {
            return;
        }

        // 当前未加载过数据，当前可见，进行数据加载
        if (!dataRequested && pageVisible) {
            // 无网络且 View 已填充时，直接显示错误页面
            if (!NetworkUtil.isNetworkAvailable(getHostContext()) && viewCreated) {
                errorView.setVisibility(View.VISIBLE);
                hideLoadingView();
                return;
            }
            errorView.setVisibility(View.GONE);
            presenter.reloadAds(category);
            // Set only after a reload was actually issued.
            dataRequested = true;
        }
    }

    public final void hideLoadingView() {
        loadingView.setVisibility(View.GONE);
    }

    public final void hideRefreshViewDelayed() {
        // Despite the method name, this hides the toast layout 1500 ms after it was shown.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toastLayout.setVisibility(View.GONE);
            }
        }, 1500);
    }

    public final void finishRefreshAndLoad() {
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
    }

    public final void showErrorToast() {
        toastButton.setText(getHostResources().getString(R.string.ttdp_news_error_toast_text));
        // Replaces the button's layout params with a fixed width and height taken from resources
        // for this toast type.
        toastButton.setLayoutParams(new RelativeLayout.LayoutParams((int) (getHostResources().getDimension(R.dimen.ttdp_news_error_toast_width)), (int) (getHostResources().getDimension(R.dimen.ttdp_news_toast_height))));
        // Color.parseColor throws IllegalArgumentException if the theme returns a malformed color
        // string.
        toastButton.setTextColor(Color.parseColor(ThemeManager.getInstance().getErrorTextColor()));
        toastBackground.setColor(Color.parseColor(ThemeManager.getInstance().getErrorBackgroundColor()));
        toastLayout.setVisibility(View.VISIBLE);
    }

    public final void showNoUpdateToast() {
        toastButton.setText(getHostResources().getString(R.string.ttdp_news_no_update_toast_text));
        toastButton.setLayoutParams(new RelativeLayout.LayoutParams((int) (getHostResources().getDimension(R.dimen.ttdp_news_no_update_toast_width)), (int) (getHostResources().getDimension(R.dimen.ttdp_news_toast_height))));
        toastButton.setTextColor(Color.parseColor(ThemeManager.getInstance().getNoUpdateTextColor()));
        toastBackground.setColor(Color.parseColor(ThemeManager.getInstance().getNoUpdateBackgroundColor()));
        toastLayout.setVisibility(View.VISIBLE);
    }

    public final void showUpdateToast(List data) {
        // showItems calls this only with non-empty data; the null and empty branches serve other
        // callers.
        if (data == null) {
            showErrorToast();
            return;
        } else if (data.isEmpty()) {
            showNoUpdateToast();
        }

        // The item count fills the resource format string, so with 5 items the toast shows 5.
        toastButton.setText(String.format(getHostResources().getString(R.string.ttdp_news_update_toast_text), data.size()));
        toastButton.setLayoutParams(new RelativeLayout.LayoutParams((int) (getHostResources().getDimension(R.dimen.ttdp_news_update_toast_width)), (int) (getHostResources().getDimension(R.dimen.ttdp_news_toast_height))));
        toastButton.setTextColor(Color.parseColor(ThemeManager.getInstance().getNoUpdateTextColor()));
        toastBackground.setColor(Color.parseColor(ThemeManager.getInstance().getNoUpdateBackgroundColor()));
        toastLayout.setVisibility(View.VISIBLE);
    }

    public final void markItemShown(int index) {
        Long firstShowTime = firstShowTimes.get(index);
        // A stored 0 marks an interval already reported, so a new start is recorded only then or
        // when none exists; repeated visible callbacks keep the original start.
        if (firstShowTime == null || firstShowTime == 0) {
            firstShowTimes.put(index, System.currentTimeMillis());
        }

        // The item id is cached while the view is still laid out at this position, so that it can
        // be logged when the item leaves.
        cacheItemTime(index);
    }

    public final void reportItemStay(int index) {
        Long firstShowTime = firstShowTimes.get(index);
        // With no open interval the start is taken as now, which gives a duration near 0, so
        // nothing is logged.
        if (firstShowTime == null || firstShowTime == 0) {
            firstShowTime = System.currentTimeMillis();
            firstShowTimes.put(index, firstShowTime);
        }
        long duration = System.currentTimeMillis() - firstShowTime; // 当前 item 停留时长
        Long totalShowTime = totalShowTimes.get(index);
        // The first report for a position initializes the total to this duration.
        if (totalShowTime == null) {
            totalShowTimes.put(index, duration);
            totalShowTime = Long.valueOf(duration);
        }

        // Only stays over 1000 ms are logged. Example: a 1500 ms first stay sets total 1500 and
        // logs (id, 1500, 1500); a later 2000 ms stay makes total 3500 and logs (id, 2000, 3500).
        if (duration > 1000) {
            if (totalShowTime != duration) {
                totalShowTime += duration;
                totalShowTimes.put(index, totalShowTime);
            }
            newsLogger.logItemStay(getCachedItemTime(index), duration, totalShowTime);
            // Closes the interval, so the next markItemShown starts a fresh one.
            firstShowTimes.put(index, 0L);
        }
    }

    public final void cacheItemTime(int index) {
        // Each position's id is cached only once, until onInvisible clears the map.
        Long itemId = itemIds.get(index);
        if (itemId != null) {
            return;
        }

        if (layoutManager == null) {
            return;
        }
        // Returns null when no view is laid out at that position, and nothing is cached then.
        View child = layoutManager.findViewByPosition(index);
        if (child == null) {
            return;
        }
        Object tag = child.getTag();
        if (tag instanceof NewsItem) {
            itemIds.put(index, ((NewsItem) tag).getItemId());
        }
    }

    public final long getCachedItemTime(int index) {
        Long time = itemIds.get(index);
        // -1 is returned when no id was cached for the position.
        return time == null ? -1 : time.longValue();
    }

    public final void createNewsLogger() {
        // If construction throws, the error is logged and newsLogger keeps its previous value,
        // which is null on first use.
        try {
            newsLogger = new NewsLogger(category);
        } catch (Throwable e) {
            AdLog2.logInfo("DPNewsOneTabFragment", "news log error: category");
        }
    }

    /**
     * Must be called before the presenter and view are created for them to pick up the ad code id;
     * onResume reapplies only the presenter's id.
     */
    public void setNewsParams(@NonNull DPWidgetNewsParams newsParams) {
        this.newsParams = newsParams;
    }
}
