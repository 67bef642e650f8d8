/*
 * Binds MeFragment to its inflated layout. The constructor looks up each required view by id in
 * source and stores it, cast, on the target field. Each clickable id gets an OnViewClickListener
 * that forwards to target.onViewClicked. Clickable views are also kept in fields here so that
 * unbind can detach their listeners. unbind nulls every target field, then clears each listener.
 * Because target is cleared first and checked on entry, unbind works once per binding and a second
 * call throws.
 */
package com.cyrelor.word.modules.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ads.sdk.OnViewClickListener;
import com.ads.sdk.ViewFinder;
import com.cyrelor.word.modules.powerOptimize.views.RoundImageView;
import com.cyrelor.word.view.transformersLayout.TransformersLayout;
import com.qz.old.phone.bell.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value marks the binding as cleared.
   */
  public MeFragment target;

  /**
   * These fields hold each view that got a listener. Some ids, such as rel_item_prac and
   * tv_withdraw, have no MeFragment field, so this is the only reference unbind has to them.
   */
  public View viewImgHead;

  public View viewTvName;

  public View viewTvTodayCoin;

  public View viewConWallet;

  public View viewTvLogin;

  public View viewRelItemPrac;

  public View viewRelItemFeedback;

  public View viewRelItemUpdate;

  public View viewRelItemSet;

  public View viewRelItemAboutus;

  public View viewTvWithdraw;

  public View viewImageItemReportSetting;

  /**
   * The string passed with each lookup names the field and/or the method the id serves.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    target.tv_days = ViewFinder.findRequiredViewAsType(source, R.id.tv_days, "field 'tv_days'", TextView.class);
    target.tv_version_code = ViewFinder.findRequiredViewAsType(source, R.id.tv_version_code, "field 'tv_version_code'", TextView.class);
    target.tv_clear_count = ViewFinder.findRequiredViewAsType(source, R.id.tv_clear_count, "field 'tv_clear_count'", TextView.class);
    // A scratch variable reused for every view that needs both a field and a listener.
    View view;
    // Views with a click binding are looked up as plain View, kept for the listener, then cast
    // separately for the field.
    view = ViewFinder.findRequiredView(source, R.id.img_head, "field 'img_head' and method 'onViewClicked'");
    target.img_head = ViewFinder.castView(view, R.id.img_head, "field 'img_head'", RoundImageView.class);
    viewImgHead = view;
    // The listener passes the clicked view on, so onViewClicked can tell the sources apart by id.
    view.setOnClickListener(new OnViewClickListener() {
      @Override
      public void onViewClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = ViewFinder.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    viewTvName = view;
    view.setOnClickListener(new OnViewClickListener() {
      @Override
      public void onViewClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click binding use a single typed lookup.
    target.transformersLayout = ViewFinder.findRequiredViewAsType(source, R.id.tfl_transformers, "field 'transformersLayout'", TransformersLayout.class);
    target.ll_hotactivity = ViewFinder.findRequiredViewAsType(source, R.id.ll_hotactivity, "field 'll_hotactivity'", LinearLayout.class);
    target.nestedScrollView = ViewFinder.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.tvMoney = ViewFinder.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.tv_today_coin, "field 'tvTodayGold' and method 'onViewClicked'");
    target.tvTodayGold = ViewFinder.castView(view, R.id.tv_today_coin, "field 'tvTodayGold'", TextView.class);
    viewTvTodayCoin = view;
    view.setOnClickListener(new OnViewClickListener() {
      @Override
      public void onViewClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.con_wallet, "field 'con_wallet' and method 'onViewClicked'");
    target.con_wallet = ViewFinder.castView(view, R.id.con_wallet, "field 'con_wallet'", LinearLayout.class);
    viewConWallet = view;
    view.setOnClickListener(new OnViewClickListener() {
      @Override
      public void onViewClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_permission_tip = ViewFinder.findRequiredViewAsType(source, R.id.tv_permission_tip, "field 'tv_permission_tip'", TextView.class);
    // Stored as a plain View with no cast, since the field type is View.
    target.view_red_point = ViewFinder.findRequiredView(source, R.id.view_red_point, "field 'view_red_point'");
    view = ViewFinder.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onViewClicked'");
    target.tv_login = ViewFinder.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    viewTvLogin = view;
    view.setOnClickListener(new OnViewClickListener() {
      @Override
      public void onViewClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
    target.adViewGroup = ViewFinder.findRequiredViewAsType(source, R.id.adViewGroup, "field 'adViewGroup'", RelativeLayout.class);
    target.adView = ViewFinder.findRequiredViewAsType(source, R.id.adView, "field 'adView'", RelativeLayout.class);
    // Method-only bindings set no target field; only the listener and the local reference here.
    view = ViewFinder.findRequiredView(source, R.id.rel_item_prac, "method 'onViewClicked'");
    viewRelItemPrac = view;
    view.setOnClickListener(new OnViewClickListener() {
      @Override
      public void onViewClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.rel_item_feedback, "method 'onViewClicked'");
    viewRelItemFeedback = view;
    view.setOnClickListener(new OnViewClickListener() {
      @Override
      public void onViewClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.rel_item_update, "method 'onViewClicked'");
    viewRelItemUpdate = view;
    view.setOnClickListener(new OnViewClickListener() {
      @Override
      public void onViewClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
    // rel_item_set gets the same forwarding listener as the others.
    view = ViewFinder.findRequiredView(source, R.id.rel_item_set, "method 'onViewClicked'");
    viewRelItemSet = view;
    view.setOnClickListener(new OnViewClickListener() {
      @Override
      public void onViewClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.rel_item_aboutus, "method 'onViewClicked'");
    viewRelItemAboutus = view;
    view.setOnClickListener(new OnViewClickListener() {
      @Override
      public void onViewClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_withdraw, "method 'onViewClicked'");
    viewTvWithdraw = view;
    view.setOnClickListener(new OnViewClickListener() {
      @Override
      public void onViewClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.image_item_report_setting, "method 'onViewClicked'");
    viewImageItemReportSetting = view;
    view.setOnClickListener(new OnViewClickListener() {
      @Override
      public void onViewClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // Throws IllegalStateException on a second call, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated call fails at the check above.
    this.target = null;

    // After this, MeFragment's UI methods see null views. The adViewGroup null check in onAdLoaded
    // depends on this.
    target.tv_days = null;
    target.tv_version_code = null;
    target.tv_clear_count = null;
    target.img_head = null;
    target.tvName = null;
    target.transformersLayout = null;
    target.ll_hotactivity = null;
    target.nestedScrollView = null;
    target.tvMoney = null;
    target.tvTodayGold = null;
    target.con_wallet = null;
    target.tv_permission_tip = null;
    target.view_red_point = null;
    target.tv_login = null;
    target.adViewGroup = null;
    target.adView = null;

    // Each listener holds the target through its forwarding call, so detaching it drops that
    // reference from the view.
    viewImgHead.setOnClickListener(null);
    viewImgHead = null;
    viewTvName.setOnClickListener(null);
    viewTvName = null;
    viewTvTodayCoin.setOnClickListener(null);
    viewTvTodayCoin = null;
    viewConWallet.setOnClickListener(null);
    viewConWallet = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewRelItemPrac.setOnClickListener(null);
    viewRelItemPrac = null;
    viewRelItemFeedback.setOnClickListener(null);
    viewRelItemFeedback = null;
    viewRelItemUpdate.setOnClickListener(null);
    viewRelItemUpdate = null;
    viewRelItemSet.setOnClickListener(null);
    viewRelItemSet = null;
    viewRelItemAboutus.setOnClickListener(null);
    viewRelItemAboutus = null;
    viewTvWithdraw.setOnClickListener(null);
    viewTvWithdraw = null;
    // Last of the twelve listener views; each is detached, then its field is nulled.
    viewImageItemReportSetting.setOnClickListener(null);
    viewImageItemReportSetting = null;
  }
}
