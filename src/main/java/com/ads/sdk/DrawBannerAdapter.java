/*
 * Wraps a BannerAd in the mediation BannerAdapter. loadAd builds a new BannerAd and loads it, and
 * the listener stores it in bannerAd only after it reports loaded. Clicks, shows and errors go on
 * to the base callbacks. show does nothing until a load has succeeded.
 */
package com.ads.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zyt.mediation.banner.BannerAdapter;
import com.zyt.mediation.bean.AdConfigBean;
import com.zyt.mediation.bean.DspType;

import mobi.melvono.base.ComponentHolder;
import mobi.melvono.dsp.AdListener;
import mobi.melvono.dsp.BannerAd;

/**
 * Banner adapter that wraps the mobi.melvono.dsp BannerAd behind the mediation BannerAdapter
 * interface.
 */
public class DrawBannerAdapter extends BannerAdapter {
	public DrawBannerAdapter(Context context, AdConfigBean.DspEngine engine, DspType type) {
		super(context, engine, type);
	}
	
	@Override
	public void loadAd() {
		// Each call creates a fresh BannerAd; until it loads, bannerAd still holds the previous
		// one, or null.
		BannerAd ad = new BannerAd(ComponentHolder.getNoDisplayActivity());
		ad.setAdUnit(adUnitId);
		ad.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				bannerAd = ad;
				DrawBannerAdapter.this.onAdLoaded(DrawBannerAdapter.this);
			}
			
			@Override
			public void onAdClicked() {
				onADClick();
			}
			
			@Override
			public void onShow(View view) {
				onADShow();
			}
			
			@Override
			public void onError(String error) {
				onADError(error);
			}
			
			// Close events are not forwarded.
			@Override
			public void onClose() {
			}
		});
		ad.load();
	}
	
	public BannerAd bannerAd;
	
	@Override
	public void show(ViewGroup bannerAdLayout) {
		if (null != bannerAd) {
			this.bannerAd.show(bannerAdLayout);
		}
	}
	
	
}
