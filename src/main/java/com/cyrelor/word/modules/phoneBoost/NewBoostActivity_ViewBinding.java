/*
 * Binds NewBoostActivity's views. The constructor looks up each annotated field in source by id,
 * stores it in the activity, and wires btn_detail and btn_ok to call onViewClicked. unbind
 * reverses this by clearing the fields and click listeners, and it may run only once per binding.
 */
package com.cyrelor.word.modules.phoneBoost;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.ads.sdk.OnViewClickListener;
import com.ads.sdk.ViewFinder;
import com.qz.old.phone.bell.R;

public class NewBoostActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null value marks a binding that has already been released.
   */
  public NewBoostActivity target;

  /**
   * Kept so that unbind can detach the click listeners.
   */
  public View btnDetailView;
  public View btnOkView;

  @UiThread
  public NewBoostActivity_ViewBinding(final NewBoostActivity activity, View source) {
    this.target = activity;

    View view;
    // Each lookup passes ViewFinder a description string naming the field or method that the view
    // is for.
    activity.tvProgress = ViewFinder.findViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    activity.groupDetail = ViewFinder.findViewAsType(source, R.id.group_detail, "field 'groupDetail'", Group.class);
    activity.tvCount = ViewFinder.findViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    activity.toolbar = ViewFinder.findViewAsType(source, R.id.id_toolbar, "field 'toolbar'", Toolbar.class);
    activity.lottieAnimView = ViewFinder.findViewAsType(source, R.id.lottie_layer, "field 'lottieAnimView'", LottieAnimationView.class);
    activity.constraintLayout = ViewFinder.findViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    activity.adView = ViewFinder.findViewAsType(source, R.id.adView, "field 'adView'", RelativeLayout.class);
    view = ViewFinder.findView(source, R.id.btn_detail, "method 'onViewClicked'");
    btnDetailView = view;
    // Both buttons share one handler, and onViewClicked tells them apart by view id.
    view.setOnClickListener(new OnViewClickListener() {
      @Override
      public void onViewClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    view = ViewFinder.findView(source, R.id.btn_ok, "method 'onViewClicked'");
    btnOkView = view;
    view.setOnClickListener(new OnViewClickListener() {
      @Override
      public void onViewClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewBoostActivity target = this.target;
    // A second unbind throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.tvProgress = null;
    target.groupDetail = null;
    target.tvCount = null;
    target.toolbar = null;
    target.lottieAnimView = null;
    target.constraintLayout = null;
    target.adView = null;

    // Removing the listeners drops their captured references back to the activity.
    btnDetailView.setOnClickListener(null);
    btnDetailView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
