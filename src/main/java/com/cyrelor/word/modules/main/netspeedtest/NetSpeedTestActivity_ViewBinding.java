/*
 * Wires the back button of NetSpeedTestActivity to its onViewClicked method, following the
 * ButterKnife Unbinder contract. The constructor finds the required img_back view in the source
 * view and sets a listener that calls the target. unbind clears that listener and both references.
 */
package com.cyrelor.word.modules.main.netspeedtest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.ads.sdk.OnViewClickListener;
import com.ads.sdk.ViewFinder;
import com.zyt.mediation.ks.R;

public class NetSpeedTestActivity_ViewBinding implements Unbinder {
  public NetSpeedTestActivity target;

  public View viewImgBack;

  @UiThread
  public NetSpeedTestActivity_ViewBinding(final NetSpeedTestActivity target, View source) {
    this.target = target;

    View view;
    // The view is kept in a field so unbind can remove its listener later.
    view = ViewFinder.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new OnViewClickListener() {
      @Override
      public void onViewClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target marks a binding that has already been cleared, so a second unbind throws
    // instead of silently doing nothing.
    if (this.target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
