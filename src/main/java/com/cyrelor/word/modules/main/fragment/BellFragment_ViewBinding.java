/*
 * Assigns BellFragment's three view fields from the inflated root in the constructor and sets them
 * back to null in unbind. Both methods touch the same three fields, so a new bound field must be
 * added to each.
 */
package com.cyrelor.word.modules.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.androidkun.xtablayout.XTabLayout;
import com.ads.sdk.ViewFinder;
import com.qz.old.phone.bell.R;

public class BellFragment_ViewBinding implements Unbinder {
  public BellFragment target;

  @UiThread
  public BellFragment_ViewBinding(BellFragment target, View source) {
    this.target = target;

    target.tabLayout = ViewFinder.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = ViewFinder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.adGroup = ViewFinder.findRequiredViewAsType(source, R.id.adView, "field 'adGroup'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BellFragment target = this.target;
    // unbind can run only once: a second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call is caught by the check above.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.adGroup = null;
  }
}
