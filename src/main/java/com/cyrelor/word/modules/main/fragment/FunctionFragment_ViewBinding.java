/*
 * Connects FunctionFragment to its layout. The constructor assigns every bound field from the root
 * view and attaches click listeners to four views: tv_permission, tv_net_speed, function_compress
 * and function_notify. Each listener passes the click to target.onViewClicked. The four clickable
 * views are kept in their own fields so that unbind can remove the listeners after setting the
 * fragment's fields to null. unbind can run only once and throws IllegalStateException if target
 * was already cleared.
 */
package com.cyrelor.word.modules.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ads.sdk.OnViewClickListener;
import com.ads.sdk.ViewFinder;
import com.cyrelor.word.modules.main.view.FlippableView;
import com.qz.old.phone.bell.R;

public class FunctionFragment_ViewBinding implements Unbinder {
  public FunctionFragment target;

  /**
   * Kept only so that unbind can remove the listener; the other three click-view fields exist for
   * the same reason.
   */
  public View permissionClickView;

  public View netSpeedClickView;

  public View compressClickView;

  public View notifyClickView;

  @UiThread
  public FunctionFragment_ViewBinding(final FunctionFragment target, View source) {
    this.target = target;

    View view;
    target.function_rubbish = ViewFinder.findRequiredViewAsType(source, R.id.function_rubbish, "field 'function_rubbish'", FlippableView.class);
    target.function_wechat = ViewFinder.findRequiredViewAsType(source, R.id.function_wechat, "field 'function_wechat'", FlippableView.class);
    target.function_deep = ViewFinder.findRequiredViewAsType(source, R.id.function_deep, "field 'function_deep'", FlippableView.class);
    target.function_speed = ViewFinder.findRequiredViewAsType(source, R.id.function_speed, "field 'function_speed'", FlippableView.class);
    target.function_cool = ViewFinder.findRequiredViewAsType(source, R.id.function_cool, "field 'function_cool'", FlippableView.class);
    target.function_virus = ViewFinder.findRequiredViewAsType(source, R.id.function_virus, "field 'function_virus'", FlippableView.class);
    target.function_battery = ViewFinder.findRequiredViewAsType(source, R.id.function_battery, "field 'function_battery'", FlippableView.class);
    target.adViewGroup1 = ViewFinder.findRequiredViewAsType(source, R.id.adViewGroup1, "field 'adViewGroup1'", RelativeLayout.class);
    target.adViewGroup2 = ViewFinder.findRequiredViewAsType(source, R.id.adViewGroup2, "field 'adViewGroup2'", RelativeLayout.class);
    target.img_permission = ViewFinder.findRequiredViewAsType(source, R.id.img_permission, "field 'img_permission'", ImageView.class);
    // Looked up as a plain View and then cast, because the same view fills a field and also gets a
    // click listener.
    view = ViewFinder.findRequiredView(source, R.id.tv_permission, "field 'tv_permission' and method 'onViewClicked'");
    target.tv_permission = ViewFinder.castView(view, R.id.tv_permission, "field 'tv_permission'", TextView.class);
    permissionClickView = view;
    // Every listener calls the same onViewClicked, which chooses the action by view id, so a new
    // clickable id also needs a case there.
    view.setOnClickListener(new OnViewClickListener() {
      @Override
      public void onViewClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.function_splash = ViewFinder.findRequiredViewAsType(source, R.id.function_splash, "field 'function_splash'", FlippableView.class);
    target.function_test = ViewFinder.findRequiredViewAsType(source, R.id.function_test, "field 'function_test'", FlippableView.class);
    target.function_calendar = ViewFinder.findRequiredViewAsType(source, R.id.function_calendar, "field 'function_calendar'", FlippableView.class);
    view = ViewFinder.findRequiredView(source, R.id.tv_net_speed, "field 'tv_net_speed' and method 'onViewClicked'");
    target.tv_net_speed = ViewFinder.castView(view, R.id.tv_net_speed, "field 'tv_net_speed'", TextView.class);
    netSpeedClickView = view;
    view.setOnClickListener(new OnViewClickListener() {
      @Override
      public void onViewClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.activeTopIv = ViewFinder.findRequiredViewAsType(source, R.id.function_top_active_iv, "field 'activeTopIv'", ImageView.class);
    // function_compress and function_notify have no field in the fragment, so only the view that
    // holds the listener is kept.
    view = ViewFinder.findRequiredView(source, R.id.function_compress, "method 'onViewClicked'");
    compressClickView = view;
    view.setOnClickListener(new OnViewClickListener() {
      @Override
      public void onViewClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.function_notify, "method 'onViewClicked'");
    notifyClickView = view;
    view.setOnClickListener(new OnViewClickListener() {
      @Override
      public void onViewClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FunctionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null first so that a repeated unbind is caught by the check above instead of clearing
    // the fields again.
    this.target = null;

    target.function_rubbish = null;
    target.function_wechat = null;
    target.function_deep = null;
    target.function_speed = null;
    target.function_cool = null;
    target.function_virus = null;
    target.function_battery = null;
    target.adViewGroup1 = null;
    target.adViewGroup2 = null;
    target.img_permission = null;
    target.tv_permission = null;
    target.function_splash = null;
    target.function_test = null;
    target.function_calendar = null;
    target.tv_net_speed = null;
    target.activeTopIv = null;

    // Each listener captures the fragment, so removing the listeners stops views that outlive this
    // binding from keeping the fragment reachable.
    permissionClickView.setOnClickListener(null);
    permissionClickView = null;
    netSpeedClickView.setOnClickListener(null);
    netSpeedClickView = null;
    compressClickView.setOnClickListener(null);
    compressClickView = null;
    notifyClickView.setOnClickListener(null);
    notifyClickView = null;
  }
}
