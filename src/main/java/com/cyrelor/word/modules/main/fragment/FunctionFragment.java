/*
 * A lazily loaded features page. initViews gives each FlippableView tile a FunctionType and the
 * path "function". When AdConfig.isEnabled() is false it hides most tiles and the speed-test
 * label; when true it requests a promotional image for the top banner. The first lazyLoad marks
 * the fragment as loaded, registers it with Scheduler2 so that onMessageEvent receives AdEvent
 * posts on the main thread, logs a page view and may fill adViewGroup1 with a native ad. onDestroy
 * unregisters it, and later page switches log more page views only after that first load.
 */
package com.cyrelor.word.modules.main.fragment;

import android.content.Intent;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ads.sdk.AdSdk;
import com.ads.sdk.AdConstants;
import com.ads.sdk.AdConfig;
import com.ads.sdk.AdEvent;
import com.ads.sdk.ActivityUtil;
import com.ads.sdk.AnalyticsLogger;
import com.ads.sdk.BaseTask;
import com.ads.sdk.FunctionType;
import com.ads.sdk.Logger2;
import com.ads.sdk.NotificationStore2;
import com.ads.sdk.Scheduler2;
import com.ads.sdk.ScreenUtils;
import com.bx.adsdk.util.MaterialTm;
import com.cyrelor.word.MyApp;
import com.cyrelor.word.modules.NotificationFuncRelevant.NotificationListActivity;
import com.cyrelor.word.modules.main.activity.ActiveGamePageActivity;
import com.cyrelor.word.modules.main.activity.PermissionManageActivity;
import com.cyrelor.word.modules.main.netspeedtest.NetSpeedTestActivity;
import com.cyrelor.word.modules.main.view.FlippableView;
import com.cyrelor.word.modules.videocompress.VideoCompressAct;
import com.cyrelor.word.mvpbase.LazyLoadFragment;
import com.qz.old.phone.bell.R;
import com.zyt.mediation.AdParam;
import com.zyt.mediation.NativerAdListener;
import com.zyt.mediation.NativerAdResponse;

import mobi.melvono.NativeAd;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FunctionFragment extends LazyLoadFragment {

    @BindView(R.id.function_rubbish)
    public FlippableView function_rubbish;
    @BindView(R.id.function_wechat)
    public FlippableView function_wechat;
    @BindView(R.id.function_deep)
    public FlippableView function_deep;
    @BindView(R.id.function_speed)
    public FlippableView function_speed;
    @BindView(R.id.function_cool)
    public FlippableView function_cool;
    @BindView(R.id.function_virus)
    public FlippableView function_virus;
    @BindView(R.id.function_battery)
    public FlippableView function_battery;
    @BindView(R.id.adViewGroup1)
    public RelativeLayout adViewGroup1;
    @BindView(R.id.adViewGroup2)
    public RelativeLayout adViewGroup2;
    @BindView(R.id.img_permission)
    public ImageView img_permission;
    @BindView(R.id.tv_net_speed)
    public TextView tv_net_speed;

    @BindView(R.id.tv_permission)
    public TextView tv_permission;
    @BindView(R.id.function_splash)
    public FlippableView function_splash;
    @BindView(R.id.function_test)
    public FlippableView function_test;
    @BindView(R.id.function_calendar)
    public FlippableView function_calendar;

    @BindView(R.id.function_top_active_iv)
    public ImageView activeTopIv;

    /**
     * Stays false until lazyLoad runs; setUserVisibleHint checks it, so visibility changes before
     * the first load log nothing and the first page_show comes from lazyLoad.
     */
    public boolean isLazyLoaded = false;

    /**
     * Requests a native ad sized to the screen width in dp minus 48, passing -2f as the second
     * size value, and shows it in adViewGroup. For example, if the screen is 1080 px wide at
     * density 3, that is 360 dp, so the ad is requested at 312 dp wide. Errors, clicks and closes
     * are ignored.
     */
    public final void loadNativeAd(String posId, final RelativeLayout adViewGroup) {
        AdParam adParam = AdParam.create()
                .setSize(ScreenUtils.pxToDp(getActivity(), ScreenUtils.getScreenWidth(getActivity())) - 48, -2f)
                .build();
        NativeAd.loadAd(posId, adParam, new NativerAdListener() {
            @Override
            public void onAdLoaded(String s, NativerAdResponse nativeAd) {
                // The callback can arrive after the user has left the page; returning here keeps
                // it from touching the views of a finished activity.
                if (ActivityUtil.isActivityInvalid(getActivity())) return;

                if (adViewGroup != null) {
                    // Removes an ad that is already shown, so a refresh replaces it instead of
                    // adding a second one.
                    if (adViewGroup.getChildCount() > 0) {
                        adViewGroup.removeAllViews();
                    }
                    nativeAd.show(adViewGroup);
                }
            }

            @Override
            public void onError(String s, String s1) {
            }

            @Override
            public void onAdClicked(String s) {
            }

            @Override
            public void onAdClosed(String s) {
            }
        });
    }

    /**
     * Tiles are set up when the view is created, while analytics and the native ad wait until
     * lazyLoad.
     */
    @Override
    public void initViews(View view) {
        setFunctionTypes();
    }

    /**
     * Runs only when AdConfig.isEnabled() is true. On success it loads the image into activeTopIv,
     * makes it visible and reports an exposure; a tap then opens ActiveGamePageActivity and
     * reports a click with the same ids. On failure the banner keeps its layout state and the
     * failure is only logged.
     */
    public final void loadActiveTopAd() {
        if (AdConfig.isEnabled()) {
            new MaterialTm().loadMaterialData(AdConstants.sourceId, AdConstants.positionId, new MaterialTm.Callback() {
                @Override
                public void onSuccess(final String imgUrl, final String placeMateId, final String materialId) {
                    Logger2.log("showModuleAd 功能页顶部 onSuccess imgUrl = " + imgUrl
                            + ",placeMateId = " + placeMateId + ",materialId = " + materialId);
                    // The material can arrive after the fragment is detached or its activity is
                    // gone, and Glide.with needs a live context, so the method stops here in that
                    // case.
                    if (getContext() == null || ActivityUtil.isActivityInvalid(getActivity())) return;
                    Glide.with(getContext())
                            .load(imgUrl)
                            .apply(new RequestOptions())
                            .into(activeTopIv);
                    activeTopIv.setVisibility(View.VISIBLE);
                    AdSdk.exposure(AdConstants.sourceId, AdConstants.positionId, placeMateId, materialId);
                    activeTopIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Logger2.log("showModuleAd 功能页顶部 click");
                            ActiveGamePageActivity.start(getContext(), AdConstants.positionId, "农场");
                            AdSdk.click(AdConstants.sourceId, AdConstants.positionId, placeMateId, materialId);
                        }
                    });
                }

                @Override
                public void onFailure(String code, String errMsg) {
                    Logger2.log("showModuleAd 功能页顶部 onFailure code = " + code + ",errMsg = " + errMsg);
                }
            });
        }
    }

    /**
     * Uses the opposite check to loadActiveTopAd. When the config is disabled, the tool tiles are
     * set to GONE and so take no space, while tv_net_speed is set to INVISIBLE and still takes up
     * its space. function_splash, the permission views and the compress and notify entries are
     * left as they are.
     */
    public final void hideUnavailableFunctions() {
        if (!AdConfig.isEnabled()) {
            tv_net_speed.setVisibility(View.INVISIBLE);
            function_rubbish.setVisibility(View.GONE);
            function_wechat.setVisibility(View.GONE);
            function_deep.setVisibility(View.GONE);
            function_speed.setVisibility(View.GONE);
            function_cool.setVisibility(View.GONE);
            function_virus.setVisibility(View.GONE);
            function_battery.setVisibility(View.GONE);
            function_test.setVisibility(View.GONE);
            function_calendar.setVisibility(View.GONE);
        }
    }

    /**
     * Must run after view binding, because every tile is used here; it finishes by calling
     * hideUnavailableFunctions and loadActiveTopAd so the page matches the config.
     */
    public final void setFunctionTypes() {
        function_rubbish.setType(FunctionType.JUNK);
        function_rubbish.setPath("function");
        function_wechat.setType(FunctionType.WECHAT_CLEAR);
        function_wechat.setPath("function");
        function_deep.setType(FunctionType.PHOTO_CLEANER);
        function_deep.setPath("function");
        function_speed.setType(FunctionType.PHONE_BOOST);
        function_speed.setPath("function");
        function_cool.setType(FunctionType.CPU);
        function_cool.setPath("function");
        function_virus.setType(FunctionType.VIRUS_CLEAN);
        function_virus.setPath("function");
        function_battery.setType(FunctionType.BATTERY);
        function_battery.setPath("function");
        function_splash.setType(FunctionType.OPEN_FLASH);
        function_splash.setPath("function");
        function_test.setType(FunctionType.OPEN_TEST);
        function_test.setPath("function");
        function_calendar.setType(FunctionType.CALENDAR);
        function_calendar.setPath("function");

        hideUnavailableFunctions();
        loadActiveTopAd();
    }

    @Override
    public void initListeners(View rootView) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked first because registration happens only in lazyLoad, which never runs if the
        // page was never shown.
        if (Scheduler2.getInstance().isRegistered(this)) {
            Scheduler2.getInstance().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AdEvent adEvent) {
        // Code 80025 hides the first ad slot and code 80028 loads a new native ad into it; any
        // other code is ignored, and adViewGroup2 is not touched.
        if (adEvent.getCode() == 80025) {
            //不展示广告
            adViewGroup1.setVisibility(View.GONE);
        } else if (adEvent.getCode() == 80028) {
            loadNativeAd(((AdConfig.Config) null).nativeAdId, adViewGroup1);
            Logger2.log("热启动刷新高级功能页广告");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_function;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public BaseTask createPresenter() {
        return null;
    }

    @OnClick({R.id.function_compress, R.id.function_notify, R.id.tv_net_speed, R.id.tv_permission})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.function_compress:
                Intent intent = new Intent(getContext(), VideoCompressAct.class);
                getContext().startActivity(intent);
                break;
            case R.id.function_notify:
                // Without notification access, MyApp.enabled is set to false and the system's
                // notification listener settings open; with access, the notification list screen
                // opens directly.
                boolean isEnable = NotificationStore2.instance.getStore().isNotificationEnabled(getContext());
                if (!isEnable) {
                    MyApp.enabled = false;
                    Intent intent1 = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                    getContext().startActivity(intent1);
                } else {
                    getContext().startActivity(new Intent(getContext(), NotificationListActivity.class));
                }
                break;
            case R.id.tv_net_speed:
                startActivity(new Intent(getActivity(), NetSpeedTestActivity.class));
                // Both tracked buttons log the same event name, page_click_btn, and are told apart
                // by the value of the features_page_bnt_click pair.
                AnalyticsLogger.logEvent("page_click_btn", Pair.create("features_page_bnt_click", "network_speed"));
                break;
            case R.id.tv_permission:
                AnalyticsLogger.logEvent("page_click_btn", Pair.create("features_page_bnt_click", "purview"));
                startActivity(new Intent(getActivity(), PermissionManageActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * After the first lazyLoad, each time this page becomes visible it logs one more page_show
     * event.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isLazyLoaded) {
            return;
        }
        if (isVisibleToUser) {
            AnalyticsLogger.logEvent("page_show", Pair.create("page_show", "高级功能"));
        }
    }

    /**
     * Registration happens here, so this fragment receives AdEvent posts only once it has been
     * loaded.
     */
    @Override
    public void lazyLoad() {
        isLazyLoaded = true;
        Scheduler2.getInstance().register(this);
        //页面展现打点
        AnalyticsLogger.logEvent("page_show", Pair.create("page_show", "高级功能"));

        // Uses isAdEnabled, a different check from the isEnabled checks that control the tiles and
        // the top banner.
        if (AdConfig.isAdEnabled()) {
            loadNativeAd(((AdConfig.Config) null).nativeAdId, adViewGroup1);
        }
    }
}
