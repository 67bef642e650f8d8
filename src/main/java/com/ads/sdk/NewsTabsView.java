/*
 * Sets up the tab pages of a news view: createPages() creates seven tab objects, keeps each in a
 * field and returns them in display order. The constructor then hands the click listener, widget
 * params and channel strings to each tab. The news tab takes the first channel string and no
 * params; every other tab takes the params and the second channel string.
 */
package com.ads.sdk;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.dp.DPWidgetNewsParams;

import java.util.ArrayList;
import java.util.List;

public class NewsTabsView extends BaseAdView {
	public static interface TabClickListener {
		public void onItemClick(View paramView, int paramInt);
	}
	public VideoTab videoTab;
	public RecommendTab recommendTab;
	public HotTab hotTab;
	public FollowTab followTab;
	public MiscTab miscTab;
	public NewsTab newsTab;
	public NewsVideoItemBinder2 localTab;


	/**
	 * The tab fields are read only after super(context) returns, so they are non-null here only if
	 * createPages() ran during that call; fields without initializers keep values assigned there.
	 * Each tab whose field is null is skipped.
	 */
	public NewsTabsView(Context context, TabClickListener listener,String paramString1, 
			DPWidgetNewsParams params, String paramString2) {
		super(context);
		if (this.newsTab != null)
		{
			newsTab.setChannel(paramString1);
			newsTab.setListener(listener);
		}
		if (this.recommendTab != null)
		{
			recommendTab.setListener(listener);
			recommendTab.setParams(params);
			recommendTab.setChannel(paramString2);
		}
		if (this.hotTab != null)
		{
			hotTab.setListener(listener);
			hotTab.setParams(params);
			hotTab.setChannel(paramString2);
		}
		if (this.followTab != null)
		{
			followTab.setListener(listener);
			followTab.setParams(params);
			followTab.setChannel(paramString2);
		}
		if (this.miscTab != null)
		{
			miscTab.setListener(listener);
			miscTab.setParams(params);
			miscTab.setChannel(paramString2);
		}
		if (this.videoTab != null)
		{
			videoTab.setListener(listener);
			videoTab.setParams(params);
			videoTab.setChannel(paramString2);
		}
		if (this.localTab != null)
		{
			localTab.setListener(listener);
			localTab.setParams(params);
			localTab.setChannel(paramString2);
		}
	}

	@Override
	public List<ReportPage> createPages() {
		List<ReportPage> list = new ArrayList<ReportPage>();
		this.newsTab = new NewsTab();
		this.localTab = new NewsVideoItemBinder2();
		this.recommendTab = new RecommendTab();
		this.hotTab = new HotTab();
		this.followTab = new FollowTab();
		this.miscTab = new MiscTab();  
		this.videoTab = new VideoTab();

		// List order is page order: the news tab first, then the local tab, then the remaining
		// five.
		list.add(this.newsTab);
		list.add(this.localTab);
		list.add(this.recommendTab);
		list.add(this.hotTab);
		list.add(this.followTab);
		list.add(this.miscTab);
		list.add(this.videoTab);
		return list;
	}

}
