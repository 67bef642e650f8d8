/*
 * Shows a two-column grid of news items that a GridPresenter loads. Pages come in through
 * onDataLoaded into the adapter, and an adapter data observer shows or hides the progress bar.
 * Loading starts on resume while the grid is empty, on retry, on a network change while empty, and
 * when scrolling near the end. The network listener is active from onStart to onStop and is also
 * called by hand on resume. gridParams is read in createPresenter, initView and initData, so
 * setGridParams has to run before those steps for their ad codes to be non-empty.
 */
package com.ads.sdk;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.IDPGridListener;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPAuthorActivity;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.core.view.DPErrorView;
import com.bytedance.sdk.dp.core.view.dislike.DPDislikeRelativeLayout;
import com.bytedance.sdk.dp.core.view.refresh.DPRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GridFragment extends BaseMvpFragment<GridPresenter> implements GridView {
    private DPErrorView errorView;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private GridAdapter adapter;
    private DPRefreshLayout refreshLayout;
    private DPWidgetGridParams gridParams;

    private NewsItem feedItem;
    private FeedContext feedContext;

    /**
     * Keeps the last opened item and its cell context so that later like events can update that
     * cell. Each call registers feedListener again, and onDestroy unregisters it.
     */
    private void setFeedItem(NewsItem newsItem, FeedContext context) {
        feedItem = newsItem;
        feedContext = context;
        DrawEventCenter.getInstance().register(feedListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        NetworkReceiverRegistry.addListener(networkListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        NetworkReceiverRegistry.removeListener(networkListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            // Sets the grid ad code again on each resume, so the presenter follows the current
            // gridParams even if setGridParams ran after createPresenter; null params give an
            // empty code.
            presenter.setAdCodeId(gridParams == null ? "" : gridParams.mGridAdCodeId);
        }
        int type = NetworkUtil.getNetworkType(getHostContext());
        // The current type is passed as both old and new, so the refresh branch that needs oldNet
        // != newNet is skipped; only the error view and the tip are updated.
        networkListener.onNetworkChanged(type, type);
        // Loads on resume only while the grid is still empty, so loaded pages are kept.
        if (presenter != null && adapter != null && adapter.getItemCount() <= 0) {
            presenter.refresh();
        }
    }

    @Override
    public void onDataLoaded(boolean refresh, List datas) {
        // The host's refresh-finished callback fires only for refresh results. Anything it throws
        // is logged, so the rest of the page handling still runs.
        if (refresh && gridParams != null) {
            IDPGridListener listener = gridParams.mListener;
            if (listener != null) {
                try {
                    listener.onDPRefreshFinish();
                } catch (Throwable e) {
                    AdLog2.e("DPGridFragment", "error occurred: IDPGridListener.onDPRefreshFinish()", e);
                }
            }
        }
        // Both loading states end before the empty check, so a null or empty page stops the
        // spinners and leaves the current items in place.
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
        if (datas == null || datas.isEmpty()) {
            return;
        }
        // A refresh replaces the items and a load-more appends them. For example, with 10 items
        // shown, a refresh returning 6 leaves 6 items, while a load-more returning 6 leaves 16.
        if (refresh) {
            adapter.clearItems();
        }
        adapter.addItems(datas);
    }

    @Override
    public void refresh() {
        // Does nothing when the host activity is gone or finishing.
        if (getHostActivity() == null || getHostActivity().isFinishing()) {
            return;
        }
        presenter.refresh();
    }

    /**
     * Passed to the GridAdapter constructor; this is separate from the BaseAdView listener set in
     * initView.
     */
    private GridAdapter.ItemClickListener itemClickListener = new GridAdapter.ItemClickListener() {
        @Override
        public void onItemClick(NewsItem newsItem, int position) {
            final AuthorInfo authorInfo = newsItem.getAuthor();
            // The author page opens only when the item has author info. It gets the draw ad code,
            // or null when there are no params.
            if (authorInfo != null) {
                DPAuthorActivity.IL1Iii(
                        newsItem,
                        authorInfo.getUserId(),
                        gridParams != null ? gridParams.mDrawAdCodeId : null
                );
            }
        }

        @Override
        public void onDislike(View view, final int position) {
            // With a null view the item is removed at once; otherwise removal and the toast wait
            // for the dislike dialog's callback. The position is the one captured when onDislike
            // was called.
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

    private DrawEventListener feedListener = new DrawEventListener() {
        @Override
        public void onDrawEvent(DrawEvent event) {
            if (event instanceof LikeEvent) {
                LikeEvent likeEvent = (LikeEvent) event;
                // Only a like event whose group id matches the last clicked item updates that
                // cell's like label, using the item's current like count and a fixed text suffix.
                if (feedItem != null && feedContext != null
                        && likeEvent.getGroupId() == feedItem.getGroupId()) {
                    feedContext.setText(R.id.ttdp_grid_item_like, TimeFormatter2.format(feedItem.getLikeCount(), 2) + "赞");
                }
            }
        }
    };

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Registers the grid's ad code (kind 2) and loads its ads; without params the code is
        // empty and nothing loads.
        final String code = gridParams == null ? "" : gridParams.mGridAdCodeId;
        AdCache.getInstance().register(2, code);
        AdCache.getInstance().load(code, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NetworkReceiverRegistry.removeListener(networkListener);
        DrawEventCenter.getInstance().unregister(feedListener);
        // adapter is still null if initView never ran.
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(adapterObserver);
        }
    }

    @Override
    public GridPresenter createPresenter() {
        GridPresenter presenter = new GridPresenter();
        presenter.setAdCodeId(gridParams == null ? "" : gridParams.mGridAdCodeId);
        return presenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public Object getLayoutIdOrView() {
        return R.layout.ttdp_frag_grid;
    }

    public void setGridParams(@NonNull DPWidgetGridParams params) {
        gridParams = params;
    }

    @Override
    public void initView(View view) {
        // Pull-to-refresh and the second floor are turned off, so this layout only drives
        // load-more.
        refreshLayout = (DPRefreshLayout) findView(R.id.ttdp_grid_refresh);
        refreshLayout.setIsCanSecondFloor(false);
        refreshLayout.setRefreshEnable(false);
        refreshLayout.setOnLoadListener(new DPRefreshLayout.ILil() {
            @Override
            public void a() {
                presenter.loadMore();
            }
        });
        progressBar = (ProgressBar) findView(R.id.ttdp_grid_progress);

        errorView = (DPErrorView) findView(R.id.ttdp_grid_error_view);
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry hides the error view and refreshes only when a network is available;
                // otherwise it shows a toast and the error view stays.
                if (NetworkUtil.isNetworkAvailable(AppContextProvider.getContext())) {
                    errorView.IL1Iii(false);
                    presenter.refresh();
                } else {
                    ToastUtil.showShort(getHostResources().getString(R.string.ttdp_str_no_network_tip));
                }
            }
        });

        recyclerView = (RecyclerView) findView(R.id.ttdp_grid_recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getHostContext(), 2));
        adapter = new GridAdapter(
                getHostContext(),
                itemClickListener,
                gridParams == null ? "" : gridParams.mGridAdCodeId,
                recyclerView);
        recyclerView.setAdapter(adapter);

        recyclerView.addItemDecoration(new GridItemDecoration(getHostContext()));
        // Both this scroll listener and the refresh layout's load listener call
        // presenter.loadMore. getThreshold gives LoadMoreScrollListener the value 4.
        recyclerView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                super.onLoadMore();
                presenter.loadMore();
            }

            @Override
            public int getThreshold() {
                return 4;
            }
        });

        adapter.setItemClickListener(new BaseAdView.ItemClickListener() {

            @Override
            public void onItemClick(View itemView, Object data, FeedContext feedContext, int position) {
                // Data of any other type is ignored.
                if (!(data instanceof NewsItem)) {
                    return;
                }
                NewsItem newsItem = (NewsItem) data;
                AdLog2.d("DPGridFragment", "click grid item, start author detail page");
                String drawCodeId = gridParams == null ? null : gridParams.mDrawAdCodeId;
                // Opens the draw play page first and then records the item for like updates. The
                // host listener receives a map holding only group_id.
                DPDrawPlayActivity.ILil(newsItem, drawCodeId);

                setFeedItem(newsItem, feedContext);

                if (gridParams != null && gridParams.mListener != null) {
                    Map<String, Object> data2 = new HashMap<>();
                    data2.put("group_id", newsItem.getGroupId());
                    gridParams.mListener.onDPGridItemClick(data2);
                }
            }

            @Override
            public boolean onItemLongClick(View itemView, Object data, FeedContext feedContext, int position) {
                return false;
            }

        });
        // Removed again in onDestroy.
        adapter.registerAdapterDataObserver(adapterObserver);
    }

    private RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
        // Only range-change notifications are handled: the progress bar shows while the adapter is
        // empty and hides once it has items.
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (adapter == null || getHostActivity() == null || getHostActivity().isFinishing()) {
                return;
            }
            if (adapter.getItemCount() > 0) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    };

    private NetworkChangeListener networkListener = new NetworkChangeListener() {
        @Override
        public void onNetworkChanged(int oldNet, int newNet) {
            // When offline, the error view gets true only if oldNet is 0. When online, the error
            // view gets false, the no-wifi tip shows unless newNet is 1, and the grid refreshes
            // only if the type changed and the grid is still empty.
            if (!NetworkUtil.isNetworkAvailable(getHostContext())) {
                if (oldNet != 0) {
                    errorView.IL1Iii(false);
                } else {
                    errorView.IL1Iii(true);
                }
            } else {
                errorView.IL1Iii(false);
                if (newNet != 1) {
                    ToastUtil.showShort(getHostResources().getString(R.string.ttdp_str_no_wifi_tip));
                }
                if (oldNet != newNet) {
                    if (adapter != null && adapter.getItemCount() <= 0 && NetworkUtil.isNetworkAvailable(getHostContext())) {
                        presenter.refresh();
                    }
                }
            }
        }
    };
}
