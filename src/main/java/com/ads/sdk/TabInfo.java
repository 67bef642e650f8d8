/*
 * Pairs a sliding-tab item with the fragment it shows, either a platform or a support-library
 * fragment. Each constructor fills only one of the two fragment fields and leaves the other null,
 * so callers must check which getter returns a value. args and both class fields are not set by
 * either constructor and stay null unless assigned directly.
 */
package com.ads.sdk;

import android.app.Fragment;
import android.os.Bundle;

import com.bytedance.sdk.dp.core.bunews.tab.NewsPagerSlidingTab;

public class TabInfo {
	public NewsPagerSlidingTab.Iu4e28L tabItem;
	public Bundle args;
	public Class<? extends Fragment> fragmentClass;
	public Fragment fragment;
	public Class<? extends android.support.v4.app.Fragment> supportFragmentClass;
	public android.support.v4.app.Fragment supportFragment;

	public TabInfo(NewsPagerSlidingTab.Iu4e28L tabItem, Fragment fragment) {
		this.tabItem = tabItem;
		this.fragment = fragment;
	}

	public TabInfo(NewsPagerSlidingTab.Iu4e28L tabItem, android.support.v4.app.Fragment fragment) {
		this.tabItem = tabItem;
		this.supportFragment = fragment;
	}

	public Fragment getFragment() {
		return this.fragment;
	}

	public Bundle getArgs() {
		return this.args;
	}

	public android.support.v4.app.Fragment getSupportFragment() {
		return this.supportFragment;
	}

	public Class<? extends Fragment> getFragmentClass() {
		return this.fragmentClass;
	}

	public Class<? extends android.support.v4.app.Fragment> getSupportFragmentClass() {
		return this.supportFragmentClass;
	}

	public NewsPagerSlidingTab.Iu4e28L getTabItem() {
		return this.tabItem;
	}
}
