/*
 * Adapts a SplashAd from an external ad source to the mediation SplashAdapter. loadAd() builds a
 * new SplashAd, forwards its click, load, close, error and show callbacks to the base class
 * handlers, then starts loading. show() lets the base class run first and then attaches the ad to
 * the given container.
 */
package com.ads.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zyt.mediation.bean.AdConfigBean;
import com.zyt.mediation.bean.DspType;
import com.zyt.mediation.cache.AllowCache;
import com.zyt.mediation.splash.SplashAdapter;

import mobi.melvono.base.ComponentHolder;
import mobi.melvono.dsp.AdListener;
import mobi.melvono.dsp.SplashAd;

public class MobiSplashAdapter extends SplashAdapter implements AllowCache
{
  public SplashAd splashAd;

  public MobiSplashAdapter(Context context, AdConfigBean.DspEngine dspEngine, DspType dspType)
  {
    super(context, dspEngine, dspType);
  }

  @Override
  public void loadAd()
  {
    // Each load replaces the previous instance, so show() uses the ad from the latest loadAd()
    // call.
    this.splashAd = new SplashAd(ComponentHolder.getNoDisplayActivity());
    this.splashAd.setAdUnit(this.adUnitId);
    this.splashAd.setAdType(this.dspEngine.getAd_type());

    this.splashAd.setAdListener(new AdListener()
    {
      @Override
      public void onAdClicked()
      {
        MobiSplashAdapter.this.onADClick();
      }

      @Override
      public void onAdLoaded()
      {
        MobiSplashAdapter.this.onAdLoaded(MobiSplashAdapter.this);
      }

      @Override
      public void onClose()
      {
        // A close is reported to the base class as a finish with false.
        MobiSplashAdapter.this.onADFinish(false);
      }

      @Override
      public void onError(String msg)
      {
        MobiSplashAdapter.this.onADError(msg);
      }

      @Override
      public void onShow(View view)
      {
        MobiSplashAdapter.this.onADShow();
      }
    });
    this.splashAd.load();
  }

  @Override
  public void show(ViewGroup root)
  {
    super.show(root);
    // Nothing is attached when loadAd() never ran or no container is given; the base show still
    // runs.
    if ((this.splashAd != null) && (root != null))
      this.splashAd.show(root);
  }
}
