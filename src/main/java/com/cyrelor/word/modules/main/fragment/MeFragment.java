/*
 * Builds the personal page: user name, account days, balance, cleaned-junk size, app version, a
 * pending-permission tip and a native ad, plus taps that open other screens. initData does the
 * first fill and registers the fragment with Scheduler2 only if it is not yet registered.
 * onDestroy unregisters it. onMessageEvent reloads the ad for one event code, and onResume
 * refreshes only the permission tip. The balance is redrawn through a TopicListener passed to
 * ConfigManager.trackFunction in showUserInfo, with a matching ConfigManager.recordFunction call
 * on the same keys in onDestroyView. MeFragment_ViewBinding fills and clears the view fields, so
 * the UI methods assume they are bound.
 */
package com.cyrelor.word.modules.main.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ads.sdk.NotificationDataSource;
import com.ads.sdk.UserInfo;
import com.ads.sdk.AdConfig;
import com.ads.sdk.FileSizer;
import com.ads.sdk.Logger2;
import com.ads.sdk.TopicListener;
import com.ads.sdk.NotificationItem;
import com.ads.sdk.FormatUtil;
import com.ads.sdk.AnalyticsLogger;
import com.ads.sdk.ScreenUtils;
import com.ads.sdk.Prefs;
import com.ads.sdk.Scheduler2;
import com.ads.sdk.ChannelUtil;
import com.ads.sdk.ConfigManager;
import com.ads.sdk.AppContextHolder;
import com.ads.sdk.ActivityUtil;
import com.ads.sdk.PermissionRepairHelper;
import com.ads.sdk.MessageEvent;
import com.ads.sdk.ClickGuard;
import com.mobiui.coin.wallet.WalletActivity;
import com.cyrelor.word.modules.main.activity.AboutUsAct;
import com.cyrelor.word.modules.main.activity.FeedBackActivity;
import com.cyrelor.word.modules.main.activity.PermissionManageActivity;
import com.cyrelor.word.modules.main.activity.PersonalInfoAct;
import com.cyrelor.word.modules.main.activity.SettingsAct;
import com.cyrelor.word.modules.powerOptimize.views.RoundImageView;
import com.cyrelor.word.mvpbase.BaseFragment;
import com.cyrelor.word.view.transformersLayout.TransformersLayout;
import com.qz.old.phone.bell.R;
import com.zyt.mediation.AdParam;
import com.zyt.mediation.NativerAdListener;
import com.zyt.mediation.NativerAdResponse;

import mobi.melvono.NativeAd;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的模块Fragment
 */
public class MeFragment extends BaseFragment<NotificationDataSource> implements NotificationItem {

    @BindView(R.id.tv_days)
    public TextView tv_days;
    @BindView(R.id.tv_version_code)
    public TextView tv_version_code;
    @BindView(R.id.tv_clear_count)
    public TextView tv_clear_count;
    @BindView(R.id.img_head)
    public RoundImageView img_head;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tfl_transformers)
    public TransformersLayout transformersLayout;
    @BindView(R.id.ll_hotactivity)
    public LinearLayout ll_hotactivity;
    @BindView(R.id.nestedScrollView)
    public NestedScrollView nestedScrollView;

    /** 余额 **/
    @BindView(R.id.tv_money)
    public TextView tvMoney;
    @BindView(R.id.tv_today_coin)
    public TextView tvTodayGold;
    /** 我的钱包 **/
    @BindView(R.id.con_wallet)
    public LinearLayout con_wallet;
    /** 权限管理 **/
    @BindView(R.id.tv_permission_tip)
    public TextView tv_permission_tip;
    /** 权限红点 **/
    @BindView(R.id.view_red_point)
    public View view_red_point;
    /**
     * This and KEY_USER_MONEY_CHANGE together form the key pair passed to both trackFunction and
     * recordFunction, so the two calls must use the same values.
     */
    private static final String FRAGMENT_CLASS_NAME = "mine_fragment";
    private static final String KEY_USER_MONEY_CHANGE = "user_money_change";

    /**
     * 广告布局
     */
    @BindView(R.id.adViewGroup)
    public RelativeLayout adViewGroup;
    /**
     * Holder the ad response renders into. It is emptied before each show so that reloads replace
     * the old ad.
     */
    @BindView(R.id.adView)
    public RelativeLayout adView;

    /**
     * showUserInfo always sets this to GONE.
     */
    @BindView(R.id.tv_login)
    public TextView tv_login;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public NotificationDataSource createPresenter() {
        return new NotificationDataSource();
    }

    /**
     * Runs the first fill: the wallet check, the ad request, a page_show event, then the cache,
     * user and permission views.
     */
    @Override
    public void initData() {
        hideWalletIfUnavailable();

        // Passes 20dp converted to pixels, so the corner size scales with screen density.
        img_head.setRadius(ScreenUtils.dp2px(20.0F));
        loadAd(AdConfig.AdIds.meNativeAdId);
        AnalyticsLogger.logEvent("page_show", Pair.create("personal", ""));
        refreshCacheInfo();
        showUserInfo();
        refreshPermissionTip();

        // The isRegistered check lets initData run again without registering twice; onDestroy does
        // the matching unregister.
        Scheduler2 scheduler = Scheduler2.getInstance();
        boolean isExist = scheduler.isRegistered(this);
        if (isExist) return;
        scheduler.register(this);
    }

    /**
     * 登录信息
     */
    @SuppressLint("SetTextI18n")
    public final void showUserInfo() {
        // One config snapshot feeds the name, the days and the first balance fill.
        UserInfo user = ConfigManager.getConfig();
        tv_login.setVisibility(View.GONE);
        // Joins name and id with no separator, e.g. name "A" and id "12" show as "A12".
        tvName.setText(user.getUserName() + user.getUserId());
        Logger2.log("setBalance");
        tv_days.setText("累计" + user.getCreateDate() + "天");
        // The listener reads the config again on each event instead of using the captured user, so
        // later balance changes reach tvMoney and tvTodayGold.
        ConfigManager.trackFunction(new TopicListener(KEY_USER_MONEY_CHANGE, FRAGMENT_CLASS_NAME) {
            @Override
            public void onEvent() {
                UserInfo userInfo = ConfigManager.getConfig();
                updateMoney(userInfo);
            }
        });
        // Fills the balance at once rather than waiting for the first change event.
        updateMoney(user);
    }
    public final void hideWallet() {
        con_wallet.setVisibility(View.GONE);
    }

    /**
     * Only hides the wallet and never shows it again, so the wallet stays hidden once the flag has
     * been false.
     */
    public final void hideWalletIfUnavailable() {
        if (!AdConfig.isWalletEnabled()) {
            hideWallet();
        }
    }

    public final void loadAd(String placementId) {
        // Width is the screen width in dp minus 30, e.g. 360 gives 330. The height is passed as
        // -2.0F.
        AdParam adParam = AdParam.create().setSize(ScreenUtils.px2dp(ScreenUtils.getScreenWidth()) - 30, -2.0F).build();
        NativerAdListener nativerAdListener = new NativerAdListener() {
            @Override
            public void onAdLoaded(String placement_id, NativerAdResponse response) {
                // The callback can arrive after the host activity is gone; it is dropped then.
                if (ActivityUtil.isInvalid(getActivity())) {
                    return;
                }
                // adViewGroup is null after MeFragment_ViewBinding.unbind, so a late callback
                // stops here.
                if (adViewGroup == null) {
                    return;
                }
                if (adViewGroup.getVisibility() == View.GONE) {
                    adViewGroup.setVisibility(View.VISIBLE);
                }
                // A reload triggered by onMessageEvent would otherwise put a second ad beside the
                // first.
                if(adView.getChildCount() > 0){
                    adView.removeAllViews();
                }
                response.show(adView);
            }

            // Clicks, closes and errors get no handling. After an error adViewGroup keeps whatever
            // visibility it had.
            @Override
            public void onAdClicked(String placement_id) {

            }

            @Override
            public void onAdClosed(String placement_id) {

            }

            @Override
            public void onError(String placement_id, String message) {

            }
        };

        NativeAd.loadAd(placementId, adParam, nativerAdListener);
    }

    /**
     * Called from initData and from onResume, so the tip updates on return from
     * PermissionManageActivity. Example: a count of 3 shows "3项权限待修复" and the red dot; 0 or less
     * hides both.
     */
    public final void refreshPermissionTip() {
        int num = PermissionRepairHelper.getInstance().getPendingCount(getActivity());
        if (num > 0) {
            tv_permission_tip.setVisibility(View.VISIBLE);
            tv_permission_tip.setText( num + "项权限待修复");
            view_red_point.setVisibility(View.VISIBLE);
        } else {
            tv_permission_tip.setVisibility(View.GONE);
            view_red_point.setVisibility(View.GONE);
        }
    }

    /**
     * 设置需要显示的数据
     */
    public final void refreshCacheInfo() {
        // An absent key reads as 0. In that case tv_clear_count is left with its layout text.
        long cleanSize = Prefs.getLongOrDefault("clean_size", 0L);
        if (cleanSize > 0) {
            // The label joins elements 0 and 1 of the returned array.
            String[] text = FileSizer.formatParts(cleanSize);
            if (tv_clear_count != null) {
                tv_clear_count.setText("清理" + text[0] + text[1] + "垃圾");
            }
        }
        if (tv_version_code != null) {
            // Prefixes "V" to the version name of the application context.
            tv_version_code.setText("V" + ChannelUtil.getVersionName(AppContextHolder.getContext()));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Scheduler2 scheduler = Scheduler2.getInstance();
        if (scheduler.isRegistered(this)) {
            scheduler.unregister(this);
        }
    }

    /**
     * Calls recordFunction with the keys that showUserInfo passed to trackFunction, before
     * super.onDestroyView runs.
     */
    @Override
    public void onDestroyView() {
        ConfigManager.recordFunction(KEY_USER_MONEY_CHANGE, FRAGMENT_CLASS_NAME);
        super.onDestroyView();
    }

    /**
     * Runs on the main thread because it touches views through loadAd.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {

        // Only code 80028 reloads the ad; every other code is ignored.
        if (event.getCode() == 80028) {
            loadAd(AdConfig.AdIds.meNativeAdId);
            Logger2.log("热启动刷新我的页面广告");
        }
    }

    /**
     * Only the permission tip is refreshed here; the balance and cache texts are not.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshPermissionTip();
    }

    /**
     * One handler serves every listed id. MeFragment_ViewBinding attaches a forwarding listener to
     * each of these views.
     */
    @OnClick({R.id.con_wallet,R.id.tv_withdraw, R.id.rel_item_update, R.id.rel_item_prac, R.id.rel_item_feedback, R.id.tv_today_coin, R.id.rel_item_set, R.id.image_item_report_setting, R.id.rel_item_aboutus, R.id.tv_login, R.id.img_head, R.id.tv_name})
    public void onViewClicked(View view) {

        // A rejected click is dropped before any case runs.
        if(!ClickGuard.isClickAllowed()){
            return;
        }
        switch (view.getId()) {
            // The wallet row and the withdraw button both open WalletActivity with the same adId
            // extra and log the same event.
            case R.id.con_wallet:
            case R.id.tv_withdraw: {
                startActivity(new Intent(getActivity(), WalletActivity.class)
                        .putExtra("adId", AdConfig.AdIds.adId));
                AnalyticsLogger.logEvent("page_click_btn", Pair.create("wallet", ""));
                break;
            }

            case R.id.image_item_report_setting: {
                startActivity(new Intent(getActivity(), PersonalInfoAct.class));
                break;
            }
            case R.id.rel_item_prac: {
                startActivity(new Intent(getActivity(), PermissionManageActivity.class));
                AnalyticsLogger.logEvent("page_click_btn", Pair.create("personal_page_bnt_click", "purview"));
                break;
            }
            case R.id.rel_item_feedback: {
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
            }
            case R.id.rel_item_update: {
                // The update row also checks isNotFastClick, on top of the isClickAllowed gate
                // above.
                boolean canClick = ClickGuard.isNotFastClick();
                if(canClick){
                    AnalyticsLogger.logAction("gengxin_clicked");
                    Activity activity = getActivity();
                    SettingsAct.checkUpdate(activity);
                }
                break;
            }
            case R.id.rel_item_aboutus: {
                startActivity(new Intent(getActivity(), AboutUsAct.class));
                break;
            }

            // This only logs; it opens no screen.
            case R.id.tv_today_coin: {
                AnalyticsLogger.logEvent("page_click_btn", Pair.create("wallet", ""));
                break;
            }
            default:
                break;
        }
    }

    /** 显示余额 */
    public final void updateMoney(UserInfo user) {
        String uMoney = FormatUtil.formatMoney(user.getUMoney());

        tvMoney.setText(uMoney);
        tvTodayGold.setText(uMoney);
    }

}
