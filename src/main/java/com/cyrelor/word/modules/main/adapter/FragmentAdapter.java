package com.cyrelor.word.modules.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a ViewPager, one fragment each, in the order given.
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;
    public String[] titles;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    /**
     * With a tab title per page, in the same order as the fragments.
     */
    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        this(fm, fragments);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * No title when the adapter was made without titles.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return titles != null ? titles[position] : null;
    }
}
