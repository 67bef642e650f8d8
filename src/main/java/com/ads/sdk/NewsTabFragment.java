/*
 * Fragment that shows news channels as swipeable tabs. initData copies the channel list from
 * NewsConfig. initView finds the tab strip and pager and calls setupTabs, which builds one
 * NewsOneTabFragment per channel, hands them to the pager adapter, picks the first page and binds
 * the tab strip. setupTabs uses whatever channels and newsParams hold at that moment, so both must
 * be filled before it runs or no tabs appear. Page selection only updates currentPosition.
 */
package com.ads.sdk;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.bunews.tab.NewsPagerSlidingTab;
import com.bytedance.sdk.dp.core.bunews.tab.NewsViewPager;
import com.bytedance.sdk.dp.core.bunews.tab.h;

import java.util.ArrayList;
import java.util.List;

public class NewsTabFragment extends BaseMvpFragment<AbstractAdapter<ChannelLoadListener>> implements ChannelLoadListener {

    public NewsPagerSlidingTab tabStrip;
    public NewsViewPager viewPager;
    public h pagerAdapter;
    public DPWidgetNewsParams newsParams;
    public int currentPosition;
    /**
     * Negative means no pending page; getSelectedCategory looks up a name only when this is 0 or
     * more.
     */
    public int pendingPosition = -1;
    public String selectedCategory = null;
    public List<ReportInfo.ReportEntry> channels = new ArrayList<>();

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        loadChannels();
    }

    @Override
    public AbstractAdapter<ChannelLoadListener> createPresenter() {
        return new AbstractAdapter<ChannelLoadListener>() {
        };
    }

    @Override
    public void initView(View view) {
        tabStrip = (NewsPagerSlidingTab) findView(R.id.ttdp_news_tab_channel);
        viewPager = (NewsViewPager) findView(R.id.ttdp_news_vp_content);
        setupTabs();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onChannelsLoaded(boolean isFirstStart, List channelEntries) {
    }

    /**
     * Clearing first makes repeated calls replace the list instead of appending duplicates.
     */
    public final void loadChannels() {
        channels.clear();
        channels.addAll(NewsConfig.getInstance().getChannels());
    }

    /**
     * Falls back to page 0 when there is no category, no adapter yet, or the lookup returns a
     * negative position such as -1.
     */
    public final int resolveInitialPosition() {
        if (getSelectedCategory() == null || pagerAdapter == null) {
            return 0;
        }
        int position = getChannelPosition(getSelectedCategory());
        return position >= 0 ? position : 0;
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (currentPosition != position) {
                currentPosition = position;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Priority is a non-empty selectedCategory, then the name of the page at pendingPosition, then
     * getDefaultCategory; the middle case needs pagerAdapter to be set.
     */
    public String getSelectedCategory() {
        if (!TextUtils.isEmpty(selectedCategory)) {
            return selectedCategory;
        }
        if (pendingPosition >= 0) {
            return getCategoryName(pendingPosition);
        }
        return getDefaultCategory();
    }

    public final List<TabInfo> buildChannelFragments() {
        List<TabInfo> fragments = new ArrayList<>();
        // Returns null rather than the empty list, so callers must check for null.
        if (channels.isEmpty()) {
            return null;
        }
        for (ReportInfo.ReportEntry entry : channels) {
            NewsOneTabFragment fragment = new NewsOneTabFragment();
            fragment.setNewsParams(newsParams);
            Bundle bundle = new Bundle();
            bundle.putString("key_category", entry.getKey());
            TabInfo tabInfo;
            // The fragment kind chosen here must match the fragment manager that setupTabs gives
            // the adapter.
            if (isSupportFragment()) {
                fragment.getFragment().setArguments(bundle);
                tabInfo = new TabInfo(new NewsPagerSlidingTab.Iu4e28L(entry.getKey(), entry.getValue()), fragment.getFragment());
            } else {
                fragment.getFragment2().setArguments(bundle);
                tabInfo = new TabInfo(new NewsPagerSlidingTab.Iu4e28L(entry.getKey(), entry.getValue()), fragment.getFragment2());
            }
            fragments.add(tabInfo);
        }
        return fragments;
    }

    public void setupTabs() {
        if (isSupportFragment()) {
            FragmentManager childFragmentManager = supportFragment.getChildFragmentManager();
            pagerAdapter = new h(newsParams, childFragmentManager);
        } else {
            android.app.FragmentManager supportFragmentManager = null;
            // Framework fragments gained getChildFragmentManager in API 17, so older releases fall
            // back to this fragment's own manager.
            if (Build.VERSION.SDK_INT >= 17) {
                supportFragmentManager = fragment.getChildFragmentManager();
            } else {
                supportFragmentManager = fragment.getFragmentManager();
            }
            pagerAdapter = new h(newsParams, supportFragmentManager);
        }
        List<TabInfo> fragments = buildChannelFragments();
        viewPager.setAdapter(pagerAdapter);
        if (fragments != null && !fragments.isEmpty()) {
            pagerAdapter.ILil(fragments);
            // Notified after the list is handed to ILil so the pager re-reads the adapter before a
            // page is selected.
            pagerAdapter.notifyDataSetChanged();
            currentPosition = resolveInitialPosition();
            // A saved last_selected_item_pos argument wins over the resolved position and jumps
            // without smooth scrolling; pageChangeListener is not attached until later, so this
            // jump leaves currentPosition at the resolved value.
            if (getArguments() != null && getArguments().containsKey("last_selected_item_pos")) {
                viewPager.setCurrentItem(getArguments().getInt("last_selected_item_pos"), false);
            } else {
                viewPager.setCurrentItem(currentPosition);
            }
        }
        // Runs even when there were no channels, binding the strip to an empty pager.
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(pageChangeListener);
        tabStrip.setRoundCornor(true);
        tabStrip.setEnableIndicatorAnim(true);
        // Color.parseColor throws IllegalArgumentException if the configured string is not a valid
        // color; the width is 20 dp converted to pixels.
        tabStrip.setIndicatorColor(Color.parseColor(NewsConfig.getInstance().getIndicatorColor()));
        tabStrip.setIndicatorWidth(ScreenUtils2.dpToPx(20.0F));
    }

    @Override
    public Object getLayoutIdOrView() {
        return R.layout.ttdp_news_frag_tabs;
    }

    /**
     * Both lookups call pagerAdapter directly, so setupTabs must have run first.
     */
    public String getCategoryName(int i) {
        return pagerAdapter.IL1Iii(i);
    }

    public int getChannelPosition(String caetgory) {
        return pagerAdapter.IL1Iii(caetgory);
    }

    public String getDefaultCategory() {
        return "";
    }

    /**
     * Read when setupTabs builds the adapter and each tab, so a later call does not reach tabs
     * that already exist.
     */
    public void setNewsParams(@NonNull DPWidgetNewsParams params) {
        this.newsParams = params;
    }
}
