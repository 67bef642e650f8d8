/*
 * Hosts a CampaignFragment campaign page and serves the ads it asks for through its callback.
 * showAd picks a reward video loader by adType "1" or "2". showBanner picks a banner or native
 * express loader by adType "4", "5", "13" or "14", and hideBanner clears the matching container.
 * Each loader reports load, expose, click, close, skip and error back to the fragment, keyed by
 * the request's requestId. Shared fields hold the current ad objects, the last banner request and
 * the rewardGranted flag, which decides between close and skip when a video closes.
 */
package com.cyrelor.word.modules.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ads.sdk.AdConfig;
import com.ads.sdk.CampaignCallback;
import com.ads.sdk.CampaignFragment;
import com.ads.sdk.CampaignJson;
import com.bx.adsdk.bean.JsBridgeBean;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.cyrelor.word.mvpbase.BaseActivity;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.nativ.express2.AdEventListener;
import com.qq.e.ads.nativ.express2.NativeExpressAD2;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.qz.old.phone.bell.R;

import java.util.List;
import java.util.Map;

/**
 * Opened through start(), which passes the placeId and title extras. Bottom banners (types 4 and
 * 5) go into bannerBottom, and middle ones (13 and 14) go into bannerMiddle.
 */
public class ActiveGamePageActivity extends BaseActivity {
    /**
     * Created in initViews and null until then. onBackPressed checks it to decide whether a back
     * press goes through the fragment first.
     */
    public CampaignFragment campaignFragment;
    @BindView(R.id.active_game_toolbar_report)
    public Toolbar toolbar;
    @BindView(R.id.active_game_toolbar_title_tv)
    public TextView tvTitle;
    @BindView(R.id.active_game_active_bannerMiddle)
    public FrameLayout bannerMiddle;
    @BindView(R.id.active_game_active_bannerBottom)
    public FrameLayout bannerBottom;
    public NativeExpressAD2 nativeExpressAd;
    public NativeExpressADData2 nativeExpressData;
    public TTNativeExpressAd ttExpressAd;
    public TTRewardVideoAd ttRewardVideoAd;
    /**
     * This field is static, so it can outlive one instance. onDestroy only destroys it when its
     * context is this activity. loadGdtBanner and hideBanner destroy it and set it to null before
     * the next banner is made.
     */
    public static UnifiedBannerView bannerView;
    public RewardVideoAD rewardVideoAd;
    /**
     * Holds the last banner request, set by showBanner. hideBanner reads its adType to choose a
     * container, so hideBanner relies on an earlier showBanner.
     */
    public JsBridgeBean bridgeBean;
    /**
     * Reset to false each time a reward video loads and set by the reward callbacks. On close,
     * true reports setVideoClose and false reports setVideoSkip.
     */
    public boolean rewardGranted;

    @Override
    public int getLayoutId() {
        return R.layout.activity_active_game;
    }

    @Override
    public void initViews() {
        // The page cannot work without a place, so a missing intent or an empty placeId finishes
        // the activity before any view or fragment setup.
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        String placeId = intent.getStringExtra("placeId");
        String title = intent.getStringExtra("title");
        if (TextUtils.isEmpty(placeId)) {
            finish();
            return;
        }
        // An empty or missing title hides the title view instead of showing a blank bar.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        // The toolbar's navigation icon goes through onBackPressed, so the fragment gets to handle
        // it before the activity closes.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The fragment is built with the app id from AdConfig and the intent's placeId, and it is
        // given the fixed source list "1,2,3,4".
        campaignFragment = CampaignFragment.newInstance(AdConfig.appId);
        campaignFragment.setPlaceId(placeId);
        campaignFragment.setAdSources("1,2,3,4");
        campaignFragment.setCallback(new CampaignCallback() {

            // The type string is JSON parsed into a JsBridgeBean. adType "1" goes to
            // loadTtRewardVideo and "2" to loadGdtRewardVideo. Any other value falls to default,
            // which does nothing and reports nothing to the fragment.
            @Override
            public void showAd(String type) {
                super.showAd(type);
                JsBridgeBean adBean = CampaignJson.fromJson(type, JsBridgeBean.class);
                switch (adBean.adType) {
                    case "1":
                        loadTtRewardVideo(campaignFragment, adBean);
                        break;
                    case "2":
                        loadGdtRewardVideo(campaignFragment, adBean);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void showBanner(String type) {
                super.showBanner(type);
                Log.e("小满sdk", "加载banner广告 type = " + type);
                // Stored in the field rather than a local so that hideBanner can later see which
                // slot this request used.
                bridgeBean = CampaignJson.fromJson(type, JsBridgeBean.class);
                // Types 4 and 13 both use loadTtBanner, and bindExpress later places 4 at the
                // bottom and 13 in the middle. Type 5 is the bottom GDT banner, and type 14 is the
                // middle native express ad.
                switch (bridgeBean.adType) {
                    case "4":
                        loadTtBanner(campaignFragment, bridgeBean);
                        break;
                    case "5":
                        loadGdtBanner(campaignFragment, bridgeBean);
                        break;
                    case "13":
                        loadTtBanner(campaignFragment, bridgeBean);
                        break;
                    case "14":
                        loadGdtNativeExpress(campaignFragment, bridgeBean);
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void hideBanner(String type) {
                super.hideBanner(type);
                // The slot is chosen the same way as in showBanner: 4 and 5 live in bannerBottom,
                // while 13 and 14 live in bannerMiddle.
                if (bridgeBean.adType.equals("4") || bridgeBean.adType.equals("5")) {
                    bannerBottom.removeAllViews();
                } else if (bridgeBean.adType.equals("13") || bridgeBean.adType.equals("14")) {
                    bannerMiddle.removeAllViews();
                }
                // The GDT banner view is destroyed whatever the type, so the next loadGdtBanner
                // always builds a new one.
                if (bannerView != null) {
                    bannerView.destroy();
                    bannerView = null;
                }
            }
        });
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // commitAllowingStateLoss lets the fragment be added even after the activity state has
        // been saved, at the cost of that add not being kept on restore.
        transaction.add(R.id.active_game_active_container_fl, campaignFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * When a fragment exists, the back press is handed to it through backButtonClick. The activity
     * only closes in onSuccess, so onFailure keeps the user on the page.
     */
    @Override
    public void onBackPressed() {
        if (campaignFragment != null) {
            campaignFragment.backButtonClick(new CampaignFragment.CallBack() {
                @Override
                public void onSuccess(String tag) {
                    // Calls the superclass method directly, because calling onBackPressed here
                    // would route back into the fragment again.
                    ActiveGamePageActivity.super.onBackPressed();
                }

                @Override
                public void onFailure(String msg, String tag) {

                }
            });
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Requests one express banner for bridgeBean.pid with an accepted width of 600 and a height of
     * 0. Load is reported as soon as the ad arrives, but the view is placed only when
     * bindExpress's onRenderSuccess fires.
     */
    public final void loadTtBanner(CampaignFragment campaignFragment, JsBridgeBean bridgeBean) {
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(getApplicationContext());
        String posId = bridgeBean.pid;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(600, 0)
                .build();
        ttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String message) {
                campaignFragment.setBannerError(bridgeBean.requestId);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty or null list returns without reporting either load or error to the
                // fragment.
                if (list == null || list.size() == 0) {
                    return;
                }
                campaignFragment.setBannerLoad(bridgeBean.requestId);
                // Only the first ad is used. It is kept in a field, so each later banner load
                // replaces the reference.
                ttExpressAd = list.get(0);
                // 30 * 1000 gives 30000 ms, so the carousel slides every 30 seconds. The listeners
                // are bound before render() so that no render callback is missed.
                ttExpressAd.setSlideIntervalTime(30 * 1000);
                bindExpress(campaignFragment, bridgeBean, ttExpressAd);
                ttExpressAd.render();
            }
        });
    }

    /**
     * Requests one native express ad at width 390 and height 0 for the middle slot. Success
     * reports load and hands the list to renderGdtNativeAd, and no ad reports an error.
     */
    public final void loadGdtNativeExpress(CampaignFragment campaignFragment, JsBridgeBean bridgeBean) {
        String NATIVE_EXPRESS_POS_ID = "YOUR_NATIVE_EXPRESS_POS_ID";
        nativeExpressAd = new NativeExpressAD2(getApplicationContext(), NATIVE_EXPRESS_POS_ID, new NativeExpressAD2.AdLoadListener() {
            @Override
            public void onLoadSuccess(List<NativeExpressADData2> list) {
                campaignFragment.setBannerLoad(bridgeBean.requestId);
                renderGdtNativeAd(campaignFragment, bridgeBean, list);
            }

            @Override
            public void onNoAD(AdError adError) {
                campaignFragment.setBannerError(bridgeBean.requestId);
            }
        });
        nativeExpressAd.setAdSize(390, 0);
        nativeExpressAd.loadAd(1);
        // Once the request has started, any previous native data is destroyed and the middle slot
        // is emptied, so the old ad is gone while the new one loads.
        destroyNativeAd();
        bannerMiddle.removeAllViews();
    }

    /**
     * Destroys the stored native data if there is any. The field keeps its reference afterward, so
     * a later call destroys the same object again.
     */
    public final void destroyNativeAd() {
        if (nativeExpressData != null) {
            Log.d("小满sdk", "destroyAD");
            nativeExpressData.destroy();
        }
    }

    /**
     * Only the first entry is used, and an empty list does nothing and reports nothing. The view
     * is added only in onRenderSuccess, which follows the render() call at the end.
     */
    public final void renderGdtNativeAd(CampaignFragment campaignFragment, JsBridgeBean bridgeBean, List<NativeExpressADData2> list) {
        if (list.size() > 0) {
            bannerMiddle.removeAllViews();
            nativeExpressData = list.get(0);
            nativeExpressData.setAdEventListener(new AdEventListener() {
                @Override
                public void onClick() {
                    Log.i("小满sdk", "onClick: " + nativeExpressData);
                    campaignFragment.setBannerClick(bridgeBean.requestId);
                }

                @Override
                public void onExposed() {
                    Log.i("小满sdk", "onImpression: " + nativeExpressData);
                    campaignFragment.setBannerExpose(bridgeBean.requestId);
                }

                @Override
                public void onAdClosed() {
                    Log.i("小满sdk", "onAdClosed: " + nativeExpressData);
                    campaignFragment.setBannerClose(bridgeBean.requestId);
                    // A closed ad is removed from the slot and its data destroyed, after the close
                    // has been reported.
                    bannerMiddle.removeAllViews();
                    nativeExpressData.destroy();
                }

                @Override
                public void onRenderSuccess() {
                    Log.i("小满sdk", "onRenderSuccess: " + nativeExpressData);
                    // The slot is cleared before adding, so it holds at most one ad view. A null
                    // ad view leaves it empty.
                    bannerMiddle.removeAllViews();
                    if (nativeExpressData.getAdView() != null) {
                        bannerMiddle.addView(nativeExpressData.getAdView());
                    }
                }

                @Override
                public void onRenderFail() {
                    Log.i("小满sdk", "onRenderFail: " + nativeExpressData);
                    campaignFragment.setBannerError(bridgeBean.requestId);

                }
            });

            nativeExpressData.render();
        }
    }

    /**
     * Routes the TT express banner's events to the fragment. Exposure is reported on render
     * success rather than in onAdShow. The rendered view is placed by adType: 4 at the bottom and
     * 13 in the middle.
     */
    public final void bindExpress(CampaignFragment campaignFragment, JsBridgeBean bridgeBean, TTNativeExpressAd ttExpressAd) {
        ttExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
                campaignFragment.setBannerClick(bridgeBean.requestId);
            }

            @Override
            public void onAdShow(View view, int i) {

            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                campaignFragment.setBannerError(bridgeBean.requestId);
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                campaignFragment.setBannerExpose(bridgeBean.requestId);
                if (bridgeBean.adType.equals("4")) {
                    bannerBottom.removeAllViews();
                    bannerBottom.addView(view);
                } else if (bridgeBean.adType.equals("13")) {
                    bannerMiddle.removeAllViews();
                    bannerMiddle.addView(view);
                }
            }
        });
        bindDislikeCallback(campaignFragment, bridgeBean, ttExpressAd);
        if (ttExpressAd.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
        }
    }

    /**
     * When the user picks a dislike reason, the close is reported and the slot for that adType is
     * cleared. Cancel and refuse leave the ad in place. This activity is passed as the context for
     * the dislike dialog.
     */
    public final void bindDislikeCallback(CampaignFragment campaignFragment, JsBridgeBean bridgeBean, TTNativeExpressAd ttExpressAd) {
        ttExpressAd.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                campaignFragment.setBannerClose(bridgeBean.requestId);
                if (bridgeBean.adType.equals("4")) {
                    bannerBottom.removeAllViews();
                } else if (bridgeBean.adType.equals("13")) {
                    bannerMiddle.removeAllViews();
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onRefuse() {

            }
        });
    }

    /**
     * Requests one reward video for bridgeBean.pid and shows it as soon as it loads, without
     * waiting for onRewardVideoCached.
     */
    public final void loadTtRewardVideo(CampaignFragment campaignFragment, JsBridgeBean bridgeBean) {
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(getApplicationContext());
        String rewardPloyScening = bridgeBean.pid;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(rewardPloyScening)
                .setAdCount(1)
                .setExpressViewAcceptedSize(500, 500)
                .setImageAcceptedSize(1080, 1920)
                .setUserID("user123")
                .setMediaExtra("media_extra")
                .build();
        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                //视频广加载失败的回调
                Log.d("小满sdk", "穿山甲-加载失败" + i + "====" + s);
                campaignFragment.setVideoError(bridgeBean.requestId);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                //视频广加载成功回调
                campaignFragment.setVideoLoad(bridgeBean.requestId);
                Log.d("小满sdk", "穿山甲-加载成功");
                // The flag is reset before the listener is bound and the video shown. This way, a
                // reward left over from an earlier video cannot turn this video's close into
                // setVideoClose.
                rewardGranted = false;
                ActiveGamePageActivity.this.ttRewardVideoAd = ttRewardVideoAd;
                bindRewardVideo(campaignFragment, bridgeBean, ActiveGamePageActivity.this.ttRewardVideoAd);
                ActiveGamePageActivity.this.ttRewardVideoAd.showRewardVideoAd(ActiveGamePageActivity.this);
            }

            @Override
            public void onRewardVideoCached() {
            }
        });
    }

    /**
     * Builds the reward video with the shared app id and bridgeBean.pid. loadAD at the end starts
     * the request, and onADLoad shows the video at once.
     */
    public final void loadGdtRewardVideo(CampaignFragment campaignFragment, JsBridgeBean bridgeBean) {
        rewardVideoAd = new RewardVideoAD(getApplicationContext(), AdConfig.appId, bridgeBean.pid, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                Log.e("小满sdk", "onADLoad");
                rewardVideoAd.showAD();
                // Clearing the flag on each load makes onADClose depend only on this video's
                // onReward.
                rewardGranted = false;
                campaignFragment.setVideoLoad(bridgeBean.requestId);
            }

            @Override
            public void onVideoCached() {
                Log.e("小满sdk", "onVideoCached");
            }

            @Override
            public void onADShow() {
                Log.e("小满sdk", "onADShow");
            }

            @Override
            public void onADExpose() {
                Log.e("小满sdk", "onADExpose");
                // Exposure is reported only while the activity is not finishing, so a page that is
                // closing sends no expose event.
                if (!isFinishing()) {
                    campaignFragment.setVideoExposeComplete(bridgeBean.requestId);
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                Log.e("小满sdk", "onReward");
                rewardGranted = true;
            }


            @Override
            public void onADClick() {
                Log.e("小满sdk", "onADClick");
                campaignFragment.setVideoClickComplete(bridgeBean.requestId);
            }

            @Override
            public void onVideoComplete() {
                Log.e("小满sdk", "onVideoComplete");
            }

            @Override
            public void onADClose() {
                Log.e("小满sdk", "onADClose");
                // A video closed after onReward counts as a full view and reports close. Without a
                // reward it reports skip.
                if (rewardGranted) {
                    campaignFragment.setVideoClose(bridgeBean.requestId);
                } else {
                    campaignFragment.setVideoSkip(bridgeBean.requestId);
                }
            }

            @Override
            public void onError(AdError adError) {
                Log.e("小满sdk", "onError:--->" + adError.getErrorMsg());
                campaignFragment.setVideoError(bridgeBean.requestId);
            }
        });
        rewardVideoAd.loadAD();
    }

    /**
     * Works like the GDT reward listener: guarded exposure, click, close or skip by rewardGranted,
     * and error. onRewardVerify copies its verify result into the flag, so a false verification
     * ends in setVideoSkip.
     */
    public final void bindRewardVideo(CampaignFragment campaignFragment, JsBridgeBean bridgeBean, TTRewardVideoAd ttRewardVideoAd) {
        ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                //视频广告展示回调
                Log.d("小满sdk", "穿山甲-曝光");
                // Like the GDT path, exposure is not reported once the activity is finishing.
                if (!isFinishing()) {
                    campaignFragment.setVideoExposeComplete(bridgeBean.requestId);
                }
            }

            @Override
            public void onAdVideoBarClick() {
                //视频广告的点击回调
                Log.d("小满sdk", "穿山甲-点击");
                campaignFragment.setVideoClickComplete(bridgeBean.requestId);
            }

            @Override
            public void onAdClose() {
                //视频广告的关闭回调
                if (rewardGranted) {
                    campaignFragment.setVideoClose(bridgeBean.requestId);
                } else {
                    campaignFragment.setVideoSkip(bridgeBean.requestId);
                }
            }

            @Override
            public void onVideoComplete() {
                //视频广告播放完成的回调
            }

            @Override
            public void onVideoError() {
                //视频广告播放失败的回调
                Log.d("小满sdk", "穿山甲-视频失败");
                campaignFragment.setVideoError(bridgeBean.requestId);
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                //视频广告激励校验回调
                Log.d("小满sdk", "穿山甲-验证");
                // Overwrites rather than ORs the flag, so the last verify result decides what
                // onAdClose reports.
                rewardGranted = rewardVerify;
            }

            @Override
            public void onSkippedVideo() {
                //视频广告跳过播放的回调

            }
        });
    }

    /**
     * Any existing GDT banner is first removed from bannerBottom and destroyed, so at most one
     * lives there. The new view is added before loadAD so that it already has a place when the ad
     * arrives.
     */
    public final void loadGdtBanner(CampaignFragment campaignFragment, JsBridgeBean bridgeBean) {
        if (bannerView != null) {
            bannerBottom.removeView(bannerView);
            bannerView.destroy();
            bannerView = null;
        }
        bannerView = new UnifiedBannerView(this, bridgeBean.pid, new UnifiedBannerADListener() {
            @Override
            public void onADReceive() {
                Log.e("小满sdk", "广告加载成功回调: onADReceive");
                // Each callback checks the fragment for null before reporting. onADLeftApplication
                // and the overlay callbacks only log.
                if (campaignFragment != null) {
                    campaignFragment.setBannerLoad(bridgeBean.requestId);
                }
            }

            @Override
            public void onADExposure() {
                Log.e("小满sdk", "广告曝光: onADExposure");
                if (campaignFragment != null) {
                    campaignFragment.setBannerExpose(bridgeBean.requestId);
                }
            }

            @Override
            public void onADClosed() {
                Log.e("小满sdk", "广告关闭: onADClosed"); //广告被用户关闭时回调
                if (campaignFragment != null) {
                    campaignFragment.setBannerClose(bridgeBean.requestId);
                }
            }

            @Override
            public void onADClicked() {
                Log.e("小满sdk", "广告点击: onADClicked"); //广告被点击时回调
                if (campaignFragment != null) {
                    campaignFragment.setBannerClick(bridgeBean.requestId);
                }
            }

            @Override
            public void onADLeftApplication() {
                Log.e("小满sdk", "广告点击离开 APP : onADLeftApplication");// 因点击离开应用时回调
            }

            @Override
            public void onADOpenOverlay() {
                Log.e("小满sdk", "广告打开浮层: onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay() {
                Log.e("小满sdk", "广告浮层关闭: onADCloseOverlay");
            }

            @Override
            public void onNoAD(AdError error) {
                Log.e("小满sdk", "广告加载失败: onNoAD"); // 无广告时触发回调
                if (campaignFragment != null) {
                    campaignFragment.setBannerError(bridgeBean.requestId);
                }
            }

        });
        bannerBottom.addView(bannerView, createBannerLayoutParams());
        bannerView.loadAD();
    }

    /**
     * Sizes the banner to the display's full width at a 6.4:1 ratio. For example, a width of 1080
     * gives 1080 / 6.4 = 168.75, which rounds to 169 pixels high.
     */
    public final FrameLayout.LayoutParams createBannerLayoutParams() {
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        int screenWidth = point.x;
        int adHeight = Math.round(screenWidth / 6.4f);
        return new FrameLayout.LayoutParams(screenWidth, adHeight);
    }

    @Override
    public void onDestroy() {
        // Because bannerView is static, it is destroyed only if this instance created it. A banner
        // whose context is another activity is left untouched.
        if (bannerView != null && bannerView.getContext() == this) {
            bannerView.destroy();
            bannerView = null;
        }
        super.onDestroy();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity Context. Both extras are read
     * back in initViews, where an empty placeId closes the page.
     */
    public static void start(Context context, String placeId, String title) {
        Intent intent = new Intent(context, ActiveGamePageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("placeId", placeId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
}
