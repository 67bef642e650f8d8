/*
 * Hosts a vertically paged video feed. initView wires the refresh layout, close button, error view
 * and drawAdapter into a VerticalViewPager, and DrawPresenter returns results through
 * onListLoaded, which either resets or extends the adapter. Selecting a page updates
 * currentPosition, asks for more items near the end, preloads the neighbour in the scroll
 * direction and calls onDetach on the matching view holder. loadState, copied from requestParams,
 * gates every presenter call except the load listener and the error retry. The event, data-set and
 * network listeners are fields shared across callbacks.
 */
package com.ads.sdk;

import android.app.Fragment;
import android.database.DataSetObserver;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.a.d.k;
import com.bytedance.sdk.dp.core.view.DPErrorView;
import com.bytedance.sdk.dp.core.view.VerticalViewPager;
import com.bytedance.sdk.dp.core.view.digg.MultiDiggView;
import com.bytedance.sdk.dp.core.view.refresh.DPRefreshLayout;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DrawFragment extends BaseMvpFragment<DrawPresenter> implements ListCallback {
    /**
     * Holders that selectPage called onDetach on. onDestroyView calls onAttach on each of them,
     * then sets this field to null, after which selectPage stops recording.
     */
    public Set<DrawVideoViewHolder> holderSet = new HashSet<>();
    public ImageView closeButton;
    public ProgressBar progressBar;
    public DPRefreshLayout refreshLayout;
    public DPErrorView errorView;
    public VerticalViewPager viewPager;
    public DPWidgetDrawParams drawParams;
    /**
     * Optional seed data and settings; setRequestParams also copies its loadState into the field
     * below.
     */
    public DrawRequest requestParams;
    public k drawAdapter;
    // a value of 2 disables loading through the presenter
    public int loadState = 0;
    /**
     * Index last passed to selectPage; both report fragments read the item at this index.
     */
    public int currentPosition;
    public MultiDiggView diggView;

    @Override
    public Object getLayoutIdOrView() {
        return R.layout.ttdp_frag_draw;
    }

    @Override
    public void initView(View view) {
        refreshLayout = (DPRefreshLayout) findView(R.id.ttdp_draw_refresh);
        // Pull-to-refresh is off, so this layout reaches the presenter only through the load
        // listener below.
        refreshLayout.setIsCanSecondFloor(false);
        refreshLayout.setRefreshEnable(false);
        refreshLayout.setOnLoadListener(new DPRefreshLayout.ILil() {
            @Override
            public void a() {
                // This path does not check loadState; onResume passes loadState != 2 to
                // setLoadEnable instead.
                presenter.loadMore();
            }
        });
        DrawEventCenter.getInstance().register(eventListener);

        progressBar = (ProgressBar) findView(R.id.ttdp_draw_progress);
        closeButton = (ImageView) findView(R.id.ttdp_draw_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A host close listener replaces the default of finishing the host activity.
                // onDPClose is reported in both cases, and exceptions thrown by host code are
                // logged, not propagated.
                if (drawParams != null && drawParams.mCloseListener != null) {
                    try {
                        drawParams.mCloseListener.onClick(v);
                    } catch (Throwable e) {
                        AdLog2.e("DPDrawFragment", "error occurred: IDPDrawListener.mCloseListener.onClick()", e);
                    }
                } else if (getHostActivity() != null) {
                    getHostActivity().finish();
                }
                if (drawParams != null && drawParams.mListener != null) {
                    try {
                        drawParams.mListener.onDPClose();
                    } catch (Throwable e) {
                        AdLog2.e("DPDrawFragment", "error occurred: IDPDrawListener.onDPClose()", e);
                    }
                }
            }
        });
        if (drawParams != null && drawParams.mIsHideClose) {
            closeButton.setVisibility(View.GONE);
        } else {
            closeButton.setVisibility(View.VISIBLE);
        }

        errorView = (DPErrorView) findView(R.id.ttdp_draw_error_view);
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While offline, retry only shows a toast. When connected, it passes false to
                // errorView.IL1Iii and refreshes without consulting loadState.
                if (!NetworkUtils.isConnected(ContextHolder.getContext())) {
                    ToastUtil.showShort(getHostResources().getString(R.string.ttdp_str_no_network_tip));
                    return;
                }
                errorView.IL1Iii(false);
                presenter.refresh();
            }
        });

        // Created once per fragment instance, so a rebuilt view reuses the digg view already
        // attached.
        if (diggView == null) {
            diggView = DiggViewHelper.attachDigg(getHostActivity());
        }
        drawAdapter = new k(getHostContext(), diggView);
        drawAdapter.I丨L(loadState);
        // Code id order, repeated in createPresenter and initData: drawParams.mAdCodeId whenever
        // drawParams is set, else requestParams.codeId, else an empty string. For example, with
        // only requestParams set, its codeId is used.
        drawAdapter.IL1Iii(this.drawParams == null ? ((this.requestParams == null ? "" : this.requestParams.codeId)) : this.drawParams.mAdCodeId);
        drawAdapter.IL1Iii(drawParams);

        drawAdapter.IL1Iii(new k.IL1Iii() {
            @Override
            public void IL1Iii(View view, final NewsItem item) {
                // Puts the comment panel for the tapped item into ttdp_draw_comment_frame, using
                // the support or platform fragment as isSupportFragment() decides. replace with a
                // fixed tag keeps a single comment fragment in the frame, and
                // commitAllowingStateLoss avoids an exception if state was already saved.
                CommentFragmentFactory fragmentFactory = CommentFragmentFactory.create(isSupportFragment(), item.getGroupId(), item.getItemId(), item.getCommentCount());
                fragmentFactory.setItem(item);
                fragmentFactory.setLoadState(loadState);
                if (isSupportFragment()) {
                    if (supportFragment != null) {
                        android.support.v4.app.FragmentTransaction ft = supportFragment.getChildFragmentManager().beginTransaction();
                        ft.replace(R.id.ttdp_draw_comment_frame, fragmentFactory.getFragment(), "dp_draw_comment_tag");
                        ft.commitAllowingStateLoss();
                    }
                } else {
                    if (fragment != null) {
                        // The platform Fragment has child fragment managers only from API 17, so
                        // older devices use the fragment's own manager.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            android.app.FragmentTransaction ft = fragment.getChildFragmentManager().beginTransaction();
                            ft.replace(R.id.ttdp_draw_comment_frame, fragmentFactory.getFragment2(), "dp_draw_comment_tag");
                            ft.commitAllowingStateLoss();
                        } else {
                            android.app.FragmentTransaction ft = fragment.getFragmentManager().beginTransaction();
                            ft.replace(R.id.ttdp_draw_comment_frame, fragmentFactory.getFragment2(), "dp_draw_comment_tag");
                            ft.commitAllowingStateLoss();
                        }
                    }
                }
            }

            @Override
            public void IL1Iii(AdData data) {
                // Swaps in refreshed ad data on the first item whose ad name matches, then stops.
                // Items with no ad data are skipped; any other failure is swallowed so the callback
                // never throws into the adapter.
                try {
                    if (data != null && drawAdapter != null) {
                        final int count = drawAdapter.getCount();
                        for (int i = 0; i < count; i++) {
                            Object object = drawAdapter.ILil(i);
                            if (object instanceof NewsItem) {
                                final NewsItem item = (NewsItem) object;
                                if (item.getAdData() != null && data.getName().equals(item.getAdData().getName())) {
                                    item.setAdData(data);
                                    return;
                                }
                            }
                        }
                    }
                } catch (Throwable ignore) {
                }

            }
        });
        // Lets dataObserver toggle the progress bar on data changes; it is unregistered in
        // onDestroyView.
        drawAdapter.registerDataSetObserver(dataObserver);
        viewPager = (VerticalViewPager) findView(R.id.ttdp_draw_pager);
        viewPager.setAdapter(drawAdapter);
        viewPager.setOffscreenPageLimit(1);
        viewPager.IL1Iii(new ViewPager.OnPageChangeListener() {
            // Starts at -1 so the first selection counts as moving forward: selecting page 0
            // preloads page 1.
            public int lastPage = -1;
            // Makes the first scroll callback at rest stand in for selecting the starting page, so
            // that page gets the same handling as later ones. It fires once.
            public boolean initialScroll = true;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (initialScroll && positionOffset == 0 && positionOffsetPixels == 0) {
                    onPageSelected(position);
                    initialScroll = false;
                }
            }

            @Override
            public void onPageSelected(int position) {
                drawAdapter.I1I(position);
                selectPage(position);

                // Asks for more when the selection reaches one of the last two items. With 10
                // items, positions 8 and 9 trigger loadMore unless loadState is 2.
                if (position >= drawAdapter.getCount() - 2) {
                    if (loadState != 2) {
                        presenter.loadMore();
                    }
                }

                // preload the neighbouring item in the scroll direction
                int preload = -1;
                // Equal positions leave preload at -1, so reselecting the same page preloads
                // nothing.
                if (position > lastPage) {
                    preload = position + 1;
                } else if (position < lastPage) {
                    preload = position - 1;
                }
                // Drops out-of-range neighbours. Moving back onto page 0 gives -1, and moving
                // forward onto the last page gives a value equal to the count.
                if (preload > -1 && preload < drawAdapter.getCount()) {
                    final Object object = drawAdapter.ILil(preload);
                    if (object instanceof NewsItem) {
                        final NewsItem item = (NewsItem) object;
                        // 200 * 4096 is 819200, passed as the preload length; only NewsItem
                        // entries are preloaded.
                        final long length = 200 * 4096;
                        VodEngineManager.preload(item, length);
                    }
                }
                lastPage = position;

                if (drawParams != null && drawParams.mListener != null) {
                    try {
                        drawParams.mListener.onDPPageChange(position);
                    } catch (Throwable e) {
                        AdLog2.e("DPDrawFragment", "error occurred: IDPDrawListener.onDPPageChange()", e);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // ScreenKeeper hears a stop on idle and a start on dragging or settling.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    ScreenKeeper.onScrollStop(getHostContext());
                } else {
                    ScreenKeeper.onScrollStart(getHostContext());
                }
            }
        });
    }

    @Override
    public DrawPresenter createPresenter() {
        DrawPresenter presenter = new DrawPresenter();
        presenter.setCodeId(this.drawParams == null ? ((this.requestParams == null ? "" : this.requestParams.codeId)) : this.drawParams.mAdCodeId);
        return presenter;
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        String codeId = this.drawParams == null ? ((this.requestParams == null ? "" : this.requestParams.codeId)) : this.drawParams.mAdCodeId;
        AdCache.getInstance().register(1, codeId);
        AdCache.getInstance().load(codeId, 0);
    }

    @Override
    public void onListLoaded(boolean isRefresh, List models) {
        // Fires for every refresh result before the data check, so hosts also hear about empty
        // refreshes.
        if (isRefresh && drawParams != null && drawParams.mListener != null) {
            try {
                drawParams.mListener.onDPRefreshFinish();
            } catch (Throwable e) {
                AdLog2.e("DPDrawFragment", "error occurred: IDPDrawListener.onDPRefreshFinish()", e);
            }
        }

        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);

        // An empty or null result passes true to errorView.IL1Iii only when the adapter is empty
        // too; existing items stay after an empty load-more.
        if (models == null || models.isEmpty()) {
            if (drawAdapter == null || drawAdapter.getCount() <= 0) {
                errorView.IL1Iii(true);
            }
        }

        if (isRefresh) {
            if (models != null && !models.isEmpty()) {
                // A refresh hands the whole list to drawAdapter.ILil and returns to page 0. If the
                // pager is already there, selectPage runs directly so the new first item still
                // gets its holder handling.
                drawAdapter.ILil(models);
                if (viewPager.getCurrentItem() != 0) {
                    viewPager.setCurrentItem(0);
                } else {
                    selectPage(viewPager.getCurrentItem());
                }
            }
        } else {
            if (models != null && !models.isEmpty()) {
                // Non-refresh results go to drawAdapter.IL1Iii; a null or empty list changes
                // nothing.
                drawAdapter.IL1Iii(models);
            }
        }
    }

    @Override
    public void refresh() {
        // Ignored while the host is missing or finishing, and when loadState is 2.
        if (getHostActivity() == null || getHostActivity().isFinishing()) {
            return;
        }
        if (loadState != 2) {
            presenter.refresh();
        }
    }

    @NonNull
    @Override
    public android.support.v4.app.Fragment getReportFragment() {
        // Builds the report panel for the item at currentPosition. If that item is not a NewsItem,
        // the builder gets the draw params but no report info. getReportFragment2 does the same
        // for the platform fragment type.
        CommentPanelBuilder commentPanelBuilder = new CommentPanelBuilder();
        commentPanelBuilder.setDrawParams(drawParams);
        if (drawAdapter != null) {
            final int currentItem = currentPosition;
            Object object = drawAdapter.ILil(currentItem);
            if (object instanceof NewsItem) {
                commentPanelBuilder.setReportInfo("hotsoon_video_detail_draw", (NewsItem) object);
            }
        }

        return commentPanelBuilder.getFragment();
    }

    @Nullable
    @Override
    public Fragment getReportFragment2() {
        CommentPanelBuilder commentPanelBuilder = new CommentPanelBuilder();
        commentPanelBuilder.setDrawParams(drawParams);
        if (drawAdapter != null) {
            final int currentItem = currentPosition;
            Object object = drawAdapter.ILil(currentItem);
            if (object instanceof NewsItem) {
                commentPanelBuilder.setReportInfo("hotsoon_video_detail_draw", (NewsItem) object);
            }
        }

        return commentPanelBuilder.getFragment2();
    }

    /**
     * Marks position as current, then searches the live pager children for a holder whose item is
     * the same instance as the adapter's item there. The first match gets onDetach and is recorded
     * for onDestroyView. If no child holds that item, only currentPosition changes.
     */
    public final void selectPage(int position) {
        currentPosition = position;
        final int count = viewPager.getChildCount();

        Object object = drawAdapter.ILil(position);
        if (object instanceof NewsItem) {
            final NewsItem item = (NewsItem) object;

            for (int i = 0; i < count; i++) {
                View itemView = viewPager.getChildAt(i);
                if (itemView.getTag() instanceof DrawVideoViewHolder) {
                    DrawVideoViewHolder holder = (DrawVideoViewHolder) itemView.getTag();
                    if (holder.getItem() == item) {
                        holder.onDetach();
                        if (holderSet != null) {
                            holderSet.add(holder);
                        }
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Calls onAttach on every live child holder, then on every holder selectPage recorded. A
        // failure on one child is ignored so the rest are still visited.
        if (viewPager != null) {
            final int childCount = viewPager.getChildCount();
            for (int i = 0; i < childCount; i++) {
                try {
                    View child = viewPager.getChildAt(i);
                    if (child != null) {
                        Object holder = child.getTag();
                        if (holder instanceof DrawVideoViewHolder) {
                            ((DrawVideoViewHolder) holder).onAttach();
                        }
                    }
                } catch (Throwable ignored) {
                }
            }
        }

        if (holderSet != null) {
            for (DrawVideoViewHolder holder : holderSet) {
                if (holder != null) {
                    holder.onAttach();
                }
            }
        }
        holderSet = null;

        // Removes the network, event-center and data-set listeners registered elsewhere.
        NetworkReceiverRegistry.removeListener(networkListener);
        DrawEventCenter.getInstance().unregister(eventListener);

        if (drawAdapter != null) {
            drawAdapter.unregisterDataSetObserver(dataObserver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Load-more follows loadState, which blocks the load listener when it is 2.
        refreshLayout.setLoadEnable(loadState != 2);

        // Replays the current type as both current and last. Offline, this only sets the error
        // view. Connected, it clears the error view and shows the ttdp_str_no_wifi_tip toast
        // unless the type is 1. Equal types never refresh.
        int state = NetworkUtils.getNetworkType(getHostContext());
        networkListener.onNetworkChanged(state, state);

        final DrawRequest requestParams = this.requestParams;
        // Data already handed in via requestParams is shown first, and more is loaded after it.
        // Without it, the feed is fetched from scratch while it is still empty.
        if (requestParams != null && requestParams.hasData()) {
            // Seed data goes only into an empty adapter, so resuming does not add it twice;
            // loadMore still runs on every resume unless loadState is 2.
            if (drawAdapter.getCount() <= 0) {
                drawAdapter.IL1Iii((List) this.requestParams.data);
            }
            if (loadState != 2) {
                presenter.loadMore();
            }
        } else {
            if (loadState != 2 && drawAdapter.getCount() <= 0) {
                presenter.refresh();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The network listener is added on pause, and removed in onDestroyView and onDestroy.
        NetworkReceiverRegistry.addListener(networkListener);
        if (drawAdapter != null) {
            // Same drawAdapter.ILil() call that a DrawPageEvent triggers.
            drawAdapter.ILil();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NetworkReceiverRegistry.removeListener(networkListener);
        if (drawAdapter != null) {
            // Same drawAdapter.IL1Iii() call that an AdBaseModel event triggers.
            drawAdapter.IL1Iii();
        }
    }

    public void setDrawParams(@NonNull DPWidgetDrawParams drawParams) {
        this.drawParams = drawParams;
    }

    /**
     * Overwrites loadState. drawAdapter receives loadState once, in initView, so a later call
     * reaches only code that reads the field directly.
     */
    public void setRequestParams(@NonNull DrawRequest requestParams) {
        this.requestParams = requestParams;
        this.loadState = this.requestParams.loadState;
    }

    public DrawEventListener eventListener = new DrawEventListener() {
        @Override
        public void onDrawEvent(DrawEvent event) {
            // Any other event type is ignored, as is every event before drawAdapter exists.
            if (event instanceof DrawPageEvent) {
                if (drawAdapter != null) {
                    drawAdapter.ILil();
                }
            } else if (event instanceof AdBaseModel) {
                if (drawAdapter != null) {
                    drawAdapter.IL1Iii();
                }
            }
        }
    };

    public DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Shows the progress bar while the adapter is empty and hides it once there are items;
            // changes arriving while the host is finishing are ignored.
            if (drawAdapter == null || getHostActivity() == null || getHostActivity().isFinishing()) {
                return;
            }
            if (drawAdapter.getCount() > 0) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    };

    public NetworkChangeListener networkListener = new NetworkChangeListener() {
        @Override
        public void onNetworkChanged(int currentType, int lastType) {
            if (!NetworkUtils.isConnected(getHostContext())) {
                // While offline, the error view gets true only when currentType is 0, and nothing
                // after this block runs.
                if (currentType == 0) {
                    errorView.IL1Iii(true);
                } else {
                    errorView.IL1Iii(false);
                }
                return;
            }
            errorView.IL1Iii(false);
            if (lastType != 1) {
                ToastUtil.showShort(getHostResources().getString(R.string.ttdp_str_no_wifi_tip));
            }

            // Refreshes only on a real type change while connected, with an empty adapter and
            // loadState not 2. For example, going from type 0 to 1 with no items loads the feed.
            if (currentType != lastType && drawAdapter != null && drawAdapter.getCount() <= 0 && NetworkUtils.isConnected(getHostContext()) && loadState != 2) {
                presenter.refresh();
            }
        }
    };

}
