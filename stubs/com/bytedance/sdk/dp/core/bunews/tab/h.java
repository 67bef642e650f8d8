// Stand-in for the ByteDance content (DP) SDK's news channel pager adapter (not served by any
// registry): one fragment per channel (support or platform, as the host's fragment manager is),
// added to the pager once and attached or detached as pages come and go; the page in front is
// told it is visible.
package com.bytedance.sdk.dp.core.bunews.tab;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ads.sdk.TabInfo;
import com.bytedance.sdk.dp.DPWidgetNewsParams;

import java.util.ArrayList;
import java.util.List;

public class h extends PagerAdapter {

    private final DPWidgetNewsParams params;
    private final android.support.v4.app.FragmentManager supportManager;
    private final android.app.FragmentManager platformManager;
    private final List<TabInfo> tabs = new ArrayList<>();
    private android.support.v4.app.FragmentTransaction supportTransaction;
    private android.app.FragmentTransaction platformTransaction;
    private Object primary;

    public h(DPWidgetNewsParams params, android.support.v4.app.FragmentManager manager) {
        this.params = params;
        this.supportManager = manager;
        this.platformManager = null;
    }

    public h(DPWidgetNewsParams params, android.app.FragmentManager manager) {
        this.params = params;
        this.supportManager = null;
        this.platformManager = manager;
    }

    public void ILil(List<TabInfo> list) {
        tabs.clear();
        if (list != null) {
            tabs.addAll(list);
        }
    }

    // the channel (category) of a page
    public String IL1Iii(int position) {
        return position >= 0 && position < tabs.size() ? tabs.get(position).getTabItem().category : null;
    }

    // the page of a channel, -1 if none
    public int IL1Iii(String category) {
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).getTabItem().category.equals(category)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTabItem().name;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        if (object instanceof android.support.v4.app.Fragment) {
            return ((android.support.v4.app.Fragment) object).getView() == view;
        }
        return object instanceof android.app.Fragment && ((android.app.Fragment) object).getView() == view;
    }

    private String tag(ViewGroup container, int position) {
        return "news:" + container.getId() + ":" + position;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        TabInfo tab = tabs.get(position);
        if (supportManager != null) {
            if (supportTransaction == null) {
                supportTransaction = supportManager.beginTransaction();
            }
            android.support.v4.app.Fragment fragment = tab.getSupportFragment();
            if (fragment.isAdded()) {
                supportTransaction.attach(fragment);
            } else {
                supportTransaction.add(container.getId(), fragment, tag(container, position));
            }
            if (fragment != primary) {
                fragment.setUserVisibleHint(false);
            }
            return fragment;
        }
        if (platformTransaction == null) {
            platformTransaction = platformManager.beginTransaction();
        }
        android.app.Fragment fragment = tab.getFragment();
        if (fragment.isAdded()) {
            platformTransaction.attach(fragment);
        } else {
            platformTransaction.add(container.getId(), fragment, tag(container, position));
        }
        if (fragment != primary) {
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (object instanceof android.support.v4.app.Fragment) {
            if (supportTransaction == null) {
                supportTransaction = supportManager.beginTransaction();
            }
            supportTransaction.detach((android.support.v4.app.Fragment) object);
        } else {
            if (platformTransaction == null) {
                platformTransaction = platformManager.beginTransaction();
            }
            platformTransaction.detach((android.app.Fragment) object);
        }
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (object == primary) {
            return;
        }
        if (primary instanceof android.support.v4.app.Fragment) {
            ((android.support.v4.app.Fragment) primary).setUserVisibleHint(false);
        } else if (primary instanceof android.app.Fragment) {
            ((android.app.Fragment) primary).setUserVisibleHint(false);
        }
        if (object instanceof android.support.v4.app.Fragment) {
            ((android.support.v4.app.Fragment) object).setUserVisibleHint(true);
        } else if (object instanceof android.app.Fragment) {
            ((android.app.Fragment) object).setUserVisibleHint(true);
        }
        primary = object;
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (supportTransaction != null) {
            supportTransaction.commitNowAllowingStateLoss();
            supportTransaction = null;
        }
        if (platformTransaction != null) {
            platformTransaction.commitNowAllowingStateLoss();
            platformTransaction = null;
        }
    }
}
