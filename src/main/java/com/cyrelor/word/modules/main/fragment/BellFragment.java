/*
 * Shows a tabbed pager of ring lists. initData builds a FragmentAdapter on the child fragment
 * manager, attaches it to viewPager and mirrors the pages as tabs. The adapter reads titles and
 * typeIds by the same index, so each tab label is paired with the RingListFragment type id at the
 * same position.
 */
package com.cyrelor.word.modules.main.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.ads.sdk.BellPresenter;
import com.ads.sdk.BellView;
import com.cyrelor.word.mvpbase.BaseFragment;
import com.qz.old.phone.bell.R;

public class BellFragment extends BaseFragment<BellPresenter> implements BellView {
    /**
     * Must stay the same length as typeIds: getCount uses only titles.length, so a shorter typeIds
     * would make getItem index past its end.
     */
    public String[] titles = {"热门", "推荐", "最新", "经典", "华语", "日韩", "欧美", "搞笑", "个性", "DJ"};
    public String[] typeIds = {"remen", "tuijian", "zuixin", "jingdian", "huayu", "rihan", "oumei", "gaoxiao", "gexing", "dj"};

    @BindView(R.id.tabLayout)
    public XTabLayout tabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.adView)
    public RelativeLayout adGroup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ring_list;
    }

    @Override
    public void initData() {
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // Keeps up to five pages on each side of the current one alive, so nearby tabs do not
        // rebuild their lists when the user comes back to them.
        viewPager.setOffscreenPageLimit(5);
        // Called after setAdapter so the tabs are created from the adapter's page count and page
        // titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public BellPresenter createPresenter() {
        return new BellPresenter();
    }

    /**
     * Because this is a state adapter, pages far from the current one can be destroyed with their
     * state saved, and getItem creates a new RingListFragment when such a page is needed again.
     */
    public class FragmentAdapter extends FragmentStatePagerAdapter {

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return RingListFragment.newInstance(typeIds[position]);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
