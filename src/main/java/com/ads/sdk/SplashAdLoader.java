/*
 * Loads a splash ad for a cold or hot launch. It tries the TTAdSdk splash first and falls back to
 * the GDT SplashAD when that errors, times out or returns no ad. startSplashRequest copies the
 * header id and GDT app id from the given SplashChannel into static fields, which loadTtSplashAd
 * and loadGdtSplash read later. A second request made before the first finishes therefore changes
 * the ids that the first one uses. Outcomes reach the SplashListener as shown, clicked, error and
 * dismiss calls, and most steps are logged and reported to AnalyticsLogger.
 */
package com.ads.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.MainThread;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.cyrelor.word.MyApp;
import com.cyrelor.word.modules.main.SplashActivity;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;

import mobi.melvono.base.SplashListener;

public class SplashAdLoader {

  /**
   * Bound to the main looper, so delayed requests run on the UI thread.
   */
  public static Handler mainHandler = new Handler(Looper.getMainLooper());

  public static String localHeaderId = "";//当前本地头条id
  public static String gdtAppId = "";

  /**
   * Lookup tables from channel name to SplashChannel, for the first and behind slots of a cold
   * launch and for hot launches; the static block below fills them once.
   */
  public static HashMap<String, SplashChannel> firstChannelMap = new HashMap<>();

  public static HashMap<String, SplashChannel> behindChannelMap = new HashMap<>();

  public static HashMap<String, SplashChannel> hotChannelMap = new HashMap<>();

  static {
    //前
    firstChannelMap.put("tt01", SplashChannel.TT01_FIRST);
    //后
    behindChannelMap.put("tt01", SplashChannel.TT01_BEHIND);
    //前
    firstChannelMap.put("huawei", SplashChannel.HUAWEU_FIRST);
    //后
    behindChannelMap.put("huawei", SplashChannel.HUAEI_BEHIND);

    //冷启动 头图 与 广点通
    firstChannelMap.put("oppo", SplashChannel.SHOP_FIRST);
    behindChannelMap.put("oppo", SplashChannel.SHOP_BEHIND);
    firstChannelMap.put("xiaomi", SplashChannel.SHOP_FIRST);
    behindChannelMap.put("xiaomi", SplashChannel.SHOP_BEHIND);
    firstChannelMap.put("vivo", SplashChannel.SHOP_FIRST);
    behindChannelMap.put("vivo", SplashChannel.SHOP_BEHIND);
    firstChannelMap.put("yyb", SplashChannel.SHOP_FIRST);
    behindChannelMap.put("yyb", SplashChannel.SHOP_BEHIND);
    firstChannelMap.put("samsung", SplashChannel.SHOP_FIRST);
    behindChannelMap.put("samsung", SplashChannel.SHOP_BEHIND);
    firstChannelMap.put("sogou", SplashChannel.SHOP_FIRST);
    behindChannelMap.put("sogou", SplashChannel.SHOP_BEHIND);
    firstChannelMap.put("shop360", SplashChannel.SHOP_FIRST);
    behindChannelMap.put("shop360", SplashChannel.SHOP_BEHIND);
    firstChannelMap.put("baidu", SplashChannel.SHOP_FIRST);
    behindChannelMap.put("baidu", SplashChannel.SHOP_BEHIND);


    //热启动 头图 与 广点通
    hotChannelMap.put("tt01", SplashChannel.TT01_HOT);
    hotChannelMap.put("huawei", SplashChannel.HUAWEI_HOT);
    hotChannelMap.put("oppo", SplashChannel.SHOP_HOT);
    hotChannelMap.put("xiaomi", SplashChannel.SHOP_HOT);
    hotChannelMap.put("vivo", SplashChannel.SHOP_HOT);
    hotChannelMap.put("yyb", SplashChannel.SHOP_HOT);
    hotChannelMap.put("samsung", SplashChannel.SHOP_HOT);
    hotChannelMap.put("sogou", SplashChannel.SHOP_HOT);
    hotChannelMap.put("shop360", SplashChannel.SHOP_HOT);
    hotChannelMap.put("baidu", SplashChannel.SHOP_HOT);

  }

  public static void startSplashRequest(int launchTyp
      , Activity activity
      , SplashChannel splashChannel
      , ViewGroup splashContainer
      , SplashListener listener) {
    // The channel is read only for the log line; the ad ids come from splashChannel.
    String channel = ChannelUtil2.getChannel(MyApp.appContext);
    SplashAdLoader.localHeaderId = splashChannel.getHeaderId();
    SplashAdLoader.gdtAppId = splashChannel.getGdtAppId();
    logSplashInfo("%s发起请求, 当前本地头条id : " + localHeaderId + ",广点通id : " + gdtAppId + ",当前渠道 : "
        + channel, launchTyp);
    //页面关闭 请求无效
    if (ActivityUtil.isActivityClosed(activity)) {
      logCustomSplash("%s开屏广告失败activity已关闭", launchTyp);
      //请求失败 埋点
      AnalyticsLogger.logEvent("ad_request", Pair.create(
          "app_inside_ad_request_fail", getLaunchTypeName(
              launchTyp) + "开屏广告失败activity已关闭"));

      return;
    }
    loadTtSplashAd(launchTyp, activity, splashContainer, listener);
  }

  public static void logSplashMessage(String info, int launchTypes) {
    logSplashInfo(info, launchTypes);
  }

  public static void logSplashInfo(String tag, int launchTyp) {
    try {
      // tag is a format string whose %s takes the launch type name. Any exception, such as one
      // from a stray % in the concatenated text, is swallowed so logging cannot interrupt the ad
      // flow.
      Object[] objArr = {
          "请求自定义开屏广告 --------------------------> "
              + String.format(tag, getLaunchTypeName(launchTyp))
      };
      Logger2.log(objArr);
    } catch (Exception E) {
    }
  }

  /**
   * Same formatting as logSplashInfo, but logs the string directly instead of inside an Object
   * array.
   */
  public static void logCustomSplash(String info, int launchTyp) {
    try {
      Logger2.log("请求自定义开屏广告 --------------------------> "
          + String.format(info, getLaunchTypeName(launchTyp)));
    } catch (Exception e) {
    }
  }

  public static void logCustomSplashMessage(String info, int launchTyp) {
    logCustomSplash(info, launchTyp);
  }

  public static String getLaunchTypeName(int lunchType) {
    // 1 为冷启动
    if (lunchType == 1) {
      return "冷启动";
    } else {
      return "热启动";
    }
  }

  public static void requestSplashDelayed(int launchType, Activity activity, long delayMillis,
      SplashChannel splashChannel, ViewGroup splashContainer, SplashListener listener) {
    logSplashInfo("%s准备发起请求,延迟 " + delayMillis + " 毫秒后开始发起", launchType);

    // The lambda holds the activity and container until it runs, and startSplashRequest rechecks
    // then whether the activity has closed.
    mainHandler.postDelayed(() -> {
      startSplashRequest(launchType, activity, splashChannel, splashContainer, listener);
    }, delayMillis);
  }

  public static void loadGdtSplash(final int launchType, final Activity activity,
      ViewGroup splashContainer, final SplashListener listener) {
    logSplashMessage("%s开屏广告广点通准备请求", launchType);
    //创建广点通开屏对象
    SplashAD splash = new SplashAD(activity, gdtAppId, new SplashADListener() {
      @Override
      public void onADDismissed() {
        logSplashMessage("%s开屏广告广点通开屏页面关闭", launchType);
        // While SplashActivity.canDismiss is false, a dismiss only sets the flag and does not
        // notify the listener; once the flag is true, whether set here or elsewhere, the dismiss
        // reaches onAdDismiss.
        if (!SplashActivity.canDismiss) {
          SplashActivity.canDismiss = true;
        } else {
          listener.onAdDismiss();
        }
      }

      @Override
      public void onNoAD(AdError error) {
        logCustomSplashMessage(
            "%s开屏广告广点通请求错误:" + error.getErrorMsg() + ",msg = " + error.getErrorCode(),
            launchType);
        AnalyticsLogger.logEvent("ad_request", Pair.create(
            "app_inside_ad_request_fail",
            describeLaunchType(launchType) + "开屏广告请求广点通错误"), Pair.create(
            "app_inside_ad_request_flow_error",
            "广点通错误码:" + error.getErrorCode()));
        //广点通错误直接抛错
        listener.onError("广点通请求错误:" + error.getErrorMsg(),
            String.valueOf(error.getErrorCode()));
        listener.onAdDismiss();
      }

      @Override
      public void onADPresent() {
        logSplashMessage("%s开屏广告广点通准备曝光", launchType);

        //曝光成功回调
        listener.onAdLoadedAndShow();
      }

      @Override
      public void onADClicked() {
        logSplashMessage("%s开屏广告广点通被点击", launchType);

        listener.onAdClicked();
      }

      @Override
      public void onADTick(long millisUntilFinished) {

      }

      @Override
      public void onADExposure() {
        // Exposure sets the shared SplashActivity.adExposed flag; the listener is not called here.
        SplashActivity.adExposed = true;
        logSplashMessage("%s开屏广告广点通曝光成功", launchType);
      }

      @Override
      public void onADLoaded(long expireTimestamp) {
        logSplashMessage("%s开屏广告广点通加载成功", launchType);

      }
    });

    //发起请求
    splash.fetchAndShowIn(splashContainer);
  }

  public static String describeLaunchType(int launchType) {
    return getLaunchTypeName(launchType);
  }

  public static void loadTtSplashAd(final int launchType, final Activity activity,
      final ViewGroup bottomContainer, final SplashListener listener) {
    final TTAdManager adManager = TTAdSdk.getAdManager();
    final TTAdNative ttAdNative = adManager.createAdNative(activity);

    // The slot uses localHeaderId as its code id and asks for 1080x1920 images.
    AdSlot adSlot = new AdSlot.Builder()
        .setCodeId(localHeaderId)
        .setImageAcceptedSize(1080, 1920)
        .build();

    //头条开屏广告请求回调
    class LoadSplashListener implements TTAdNative.SplashAdListener {
      @Override
      @MainThread
      public void onError(int code, String message) {
        logCustomSplashMessage("%s开屏广告失败 头条错误码 ：" + code + ",msg = " + message, launchType);

        AnalyticsLogger.logEvent("ad_request", Pair.create(
            "app_inside_ad_request_flow_type",
            describeLaunchType(launchType) + "开屏广告请求头条错误"),
            Pair.create(
                "app_inside_ad_request_flow_error",
                "头条错误码:" + code
            ));

        //头条错误请求广点通
        requestGdtSplash(launchType, activity, bottomContainer, listener);
      }

      @Override
      @MainThread
      public void onSplashAdLoad(TTSplashAd ad) {
        if (ad == null) {
          logCustomSplashMessage("%s开屏广告失败头条内部错误", launchType);
          //上报请求失败
          AnalyticsLogger.logEvent("ad_request", Pair.create(
              "app_inside_ad_request_flow_type",
              describeLaunchType(launchType) + "开屏广告请求头条错误"), Pair.create(
              "app_inside_ad_request_flow_error",
              "头条内部错误"));
          //头条内部错误 发出广点通请求
          requestGdtSplash(launchType, activity, bottomContainer, listener);
          return;
        }

        View splashView = ad.getSplashView();

        //请求成功 页面已经关闭
        if (bottomContainer == null || ActivityUtil.isActivityClosed(activity)) {
          logCustomSplashMessage("%s开屏广告失败页面已关闭,容器为空", launchType);
          //上报请求失败
          AnalyticsLogger.logEvent("ad_request", Pair.create(
              "app_inside_ad_request_fail",
              describeLaunchType(launchType) + "开屏广告请求头条错误"), Pair.create(
              "app_inside_ad_request_flow_error",
              "页面已关闭,容器为空"));

          listener.onError("app内部错误", "页面已关闭,容器为空");
          listener.onAdDismiss();
          return;
        }

        //设置一个交互监听器
        bindTtSplashAd(launchType, ad, listener);

        //显示
        bottomContainer.removeAllViews();
        bottomContainer.addView(splashView);
      }

      @Override
      @MainThread
      public void onTimeout() {
        logCustomSplashMessage("%s开屏广告失败头条请求超时", launchType);

        //请求超时 埋点
        AnalyticsLogger.logEvent("ad_request", Pair.create(
            "app_inside_ad_request_flow_type",
            describeLaunchType(launchType) + "开屏广告请求头条错误"), Pair.create(
            "app_inside_ad_request_flow_error",
            "头条请求超时"));

        requestGdtSplash(launchType, activity, bottomContainer, listener);
      }
    }


    // 5000 is the load timeout in milliseconds; when it elapses, onTimeout runs and starts the GDT
    // fallback.
    ttAdNative.loadSplashAd(adSlot, new LoadSplashListener(), 5000);
  }

  public static void bindTtSplashAd(int launchType, TTSplashAd ad, SplashListener listener) {
    showTtSplashAd(launchType, ad, listener);
  }

  public static void showTtSplashAd(final int launchType, TTSplashAd ad,
      final SplashListener listener) {
    //设置交互监听器
    ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
      @Override
      public void onAdClicked(View view, int type) {
        logSplashMessage("%s开屏广告头条被点击", launchType);

        //头条被点击回调
        listener.onAdClicked();
      }

      @Override
      public void onAdShow(View view, int type) {
        logSplashMessage("%s开屏广告头条展示成功", launchType);

        //曝光成功回调
        listener.onAdLoadedAndShow();
      }

      @Override
      public void onAdSkip() {
        logSplashMessage("%s开屏广告头条跳过", launchType);
        //广告跳过
        listener.onAdDismiss();
      }

      @Override
      public void onAdTimeOver() {
        logSplashMessage("%s开屏广告头条倒计时结束", launchType);
        //广告倒计时结束
        listener.onAdDismiss();
      }
    });
  }

  /**
   * 开屏广告广点通请求
   *
   * @param bottomContainer 布局
   */
  public static void requestGdtSplash(int launchType, Activity activity, ViewGroup bottomContainer,
      SplashListener listener) {
    loadGdtSplash(launchType, activity, bottomContainer, listener);
  }
}
