/*
 * Runs a hot-start splash ad screen. initViews reads the "from" extra and may skip straight to the
 * next screen. Otherwise it arms a 10-second timeout and requests a splash ad into frameLayout,
 * through either the SDK loader or SplashAdLoader depending on the channel. The screen exits
 * through sendInterstitialBroadcast and finish from one of three triggers: the timeout, an ad
 * dismiss, or a resume while the SplashActivity flags are set. adFinished lets only the first
 * trigger act. For external launches the exit starts the next activity; otherwise it posts two
 * events.
 */
package com.cyrelor.word.modules.main.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ads.sdk.AdConfig;
import com.ads.sdk.AnalyticsLogger;
import com.ads.sdk.ChannelUtil2;
import com.ads.sdk.LockerHelper;
import com.ads.sdk.Logger2;
import com.ads.sdk.MessageEvent;
import com.ads.sdk.Scheduler2;
import com.ads.sdk.SplashAdLoader;
import com.ads.sdk.SplashChannel;
import com.cyrelor.word.modules.main.MainActivity;
import com.cyrelor.word.modules.main.SplashActivity;
import com.cyrelor.word.modules.mirror.CalendarActivity;
import com.cyrelor.word.mvpbase.BaseActivity;
import com.qz.old.phone.bell.R;

import mobi.melvono.SplashAd;
import mobi.melvono.base.ComponentHolder;
import mobi.melvono.base.SplashListener;

/**
 * @Description 应用开屏页
 */
public class AdActivity extends BaseActivity {

    /**
     * Set by cancelCountdown; timeoutRunnable reads it only to choose which analytics label to
     * log.
     */
    public boolean countdownCancelled = false;
    /**
     * Becomes true at the start of sendInterstitialBroadcast. The timeout, onResume and dismiss
     * paths check it so the exit runs once.
     */
    public boolean adFinished;
    /**
     * Set on each onAdDismiss. It only selects which label a later dismiss logs.
     */
    public boolean adDismissed = false;
    /**
     * True when the launch intent carries a non-empty "from" extra. It switches the exit to
     * launchNext and makes getAdSlotId return the other slot.
     */
    public boolean fromExternal = false;
    /**
     * Replaced by the "from" extra when readFromIntent finds one. launchNext forwards it and
     * compares it against the sprint_* keys.
     */
    public String fromSource = "value";

    @BindView(R.id.fl_ad_group)
    public FrameLayout frameLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ad;
    }

    @Override
    public void initViews() {
        // Must run first, because the early-exit test and getAdSlotId both depend on fromExternal.
        readFromIntent();
        if (fromExternal) {
            // For an external launch with the locker enabled and a source other than
            // "sprint_locker_activity", the ad is skipped: the target is launched with showAd=true
            // and the screen closes.
            if (LockerHelper.isLockerEnabled(this) && !"sprint_locker_activity".equals(fromSource)) {
                launchNext(true);
                finish();
                return;
            }
        }
        // When ads are disabled, the screen exits at once through the same path a dismissed ad
        // takes.
        if (!AdConfig.shouldShowAd()) {
            sendInterstitialBroadcast();
            finish();
            return;
        }
        ComponentHolder.setNoDisplayActivity(this);
        AnalyticsLogger.logEvent("page_show",
                Pair.create("start_page_show", "\u70ed\u542f\u52a8"));
        // The timeout is armed before the request, so a loader that never calls back still leaves
        // the screen after 10 seconds.
        startCountdown();
        AnalyticsLogger.logEvent("ad_request", Pair.create("app_inside_ad_request", "\u70ed\u542f\u52a8\u5f00\u5c4f\u5e7f\u544a\u8bf7\u6c42"));
        String channel = ChannelUtil2.getChannel(this);
        SplashChannel splashChannel =
                SplashAdLoader.hotChannelMap.get(channel);
        // Channels without an entry in SplashAdLoader.hotChannelMap use the SDK loader; mapped
        // channels use the delayed loader.
        if (splashChannel == null) {
            loadSplashAd();
            return;
        }
        loadCachedSplashAd(splashChannel);
    }

    /**
     * 发送插屏广告信号
     */
    public final void sendInterstitialBroadcast() {
        // Setting adFinished first means any later timeout, resume or dismiss sees it and does
        // nothing more.
        adFinished = true;
        // External launches go straight to the next activity with showAd=false and post no events.
        if (fromExternal) {
            launchNext(false);
            return;
        }
        AnalyticsLogger.logEvent("ad_request",
                Pair.create("app_inside_ad_request", "\u70ed\u542f\u52a8\u63d2\u5c4f\u5e7f\u544a\u53d1\u9001\u5e7f\u64ad"));
        // Posts MessageEvents with codes 80020 and then 80028 through Scheduler2, in that order.
        MessageEvent messageEvent = new MessageEvent<>(80020);
        Scheduler2.getInstance().post(messageEvent);
        MessageEvent postMessageEvent = new MessageEvent<>(80028);
        Scheduler2.getInstance().post(postMessageEvent);
    }

    /**
     * 倒计时结束 跳转首页
     */
    public final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Picks one of two log labels according to countdownCancelled.
            String displayDismissState = AdActivity.this.countdownCancelled
                    ? "\u5012\u8ba1\u65f6\u7ed3\u675f\u5f02\u5e38\u8df3\u8f6c"
                    : "\u5012\u8ba1\u65f6\u7ed3\u675f\u6b63\u5e38\u8df3\u8f6c";
            AnalyticsLogger.logEvent("ad_request", Pair.create("app_inside_ad_request", displayDismissState));
            // If an ad callback or onResume already ran the exit, the timeout only logs.
            if (!adFinished) {
                sendInterstitialBroadcast();
                finish();
            }

        }
    };

    /**
     * 取消倒计时
     */
    public final void cancelCountdown() {
        countdownCancelled = true;
        // Passing null removes every pending callback and message on this handler, including
        // timeoutRunnable.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Bound to the main looper, so timeoutRunnable runs on the UI thread, where finish and view
     * changes are allowed.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 开始倒计时 -- 10秒自动跳转
     */
    public final void startCountdown() {
        // Fires timeoutRunnable once, 10000 ms (10 s) after the call.
        handler.postDelayed(timeoutRunnable, 10000L);
    }


    @Override
    public void onDestroy() {
        // Removes the pending timeout so it cannot fire after the activity is destroyed.
        cancelCountdown();
        Logger2.log("\u5e94\u7528\u5f00\u5c4f \u70ed\u542f\u52a8 -------\u300bonDestroy");
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default finish never runs and the screen
        // leaves only through the exit paths.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger2.log("\u5e94\u7528\u5f00\u5c4f \u70ed\u542f\u52a8 -------\u300bonNewIntent");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.log("\u8bf7\u6c42\u81ea\u5b9a\u4e49\u63d2\u5c4f\u5e7f\u544a --------------------------> onPause");
        // onPause clears this shared flag and onResume sets it, so onResume sees it true only if
        // nothing cleared it since the last set.
        SplashActivity.splashVisible = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.log("\u8bf7\u6c42\u81ea\u5b9a\u4e49\u63d2\u5c4f\u5e7f\u544a --------------------------> onResume");
        // The test reads splashVisible before the assignment below sets it, so it sees the value
        // left by earlier code.
        if (SplashActivity.splashEnabled && SplashActivity.splashVisible && !adFinished) {
            if (this.frameLayout != null) {
                // The ad view is removed from the container before the screen finishes.
                this.frameLayout.removeAllViews();
            }
            sendInterstitialBroadcast();
            finish();
        }
        SplashActivity.splashVisible = true;
    }

    public final void loadSplashAd() {
        // Requests the ad into frameLayout with the slot from getAdSlotId; the listener's
        // callbacks drive the exit.
        SplashAd.loadAdMutSyn(this.frameLayout, getAdSlotId(), new SplashListener() {

            @Override
            public void onAdDismiss() {
                Logger2.log("\u5e94\u7528\u5f00\u5c4f \u70ed\u542f\u52a8 -------\u300bonAdDismiss");
                // adDismissed is read before it is set, so the first dismiss logs the false-branch
                // label and any later one logs the true-branch label.
                String displayDismissState = AdActivity.this.adDismissed
                        ? "onAdDismiss\u7ed3\u675f\u5f02\u5e38\u8df3\u8f6c"
                        : "onAdDismiss\u7ed3\u675f\u6b63\u5e38\u8df3\u8f6c";
                AnalyticsLogger.logEvent("ad_request", Pair.create("app_inside_ad_request", displayDismissState));
                adDismissed = true;
                // Stops the timeout so it cannot run the exit a second time.
                cancelCountdown();
                if (!adFinished) {
                    if (frameLayout != null) {
                        frameLayout.removeAllViews();
                    }
                    sendInterstitialBroadcast();
                    finish();
                }
            }

            @Override
            public void onAdLoadedAndShow() {
                Logger2.log("\u5e94\u7528\u5f00\u5c4f \u70ed\u542f\u52a8 -------\u300b\u5f00\u59cb\u8bf7\u6c42onAdLoadedAndShow");
                AnalyticsLogger.logEvent("ad_show", Pair.create("app_inside_ad_show", "\u70ed\u542f\u52a8\u5f00\u5c4f\u5e7f\u544a\u5c55\u793a"));
                // Once the ad shows, the timeout is cancelled and the screen waits for onAdDismiss
                // to leave.
                cancelCountdown();
            }

            @Override
            public void onError(String s, String s1) {
                // Errors are only logged. The 10-second timeout stays armed and performs the exit.
                Logger2.log("\u5e94\u7528\u5f00\u5c4f \u70ed\u542f\u52a8 -------\u300b\u5f00\u59cb\u8bf7\u6c42\u9519\u8bef s = " + s + ",s1 = " + s1);

            }

            @Override
            public void onAdClicked() {
            }
        });
    }

    /**
     * 加载自己请求的开屏
     */
    public final void loadCachedSplashAd(SplashChannel splashChannel) {
        // Uses the same callbacks as loadSplashAd, but the request goes through
        // SplashAdLoader.requestSplashDelayed with the mapped channel, passing 2 and 0L as given.
        SplashAdLoader.requestSplashDelayed(2, this, 0L, splashChannel
                , frameLayout, new SplashListener() {

                    @Override
                    public void onAdDismiss() {
                        Logger2.log("\u5e94\u7528\u5f00\u5c4f \u70ed\u542f\u52a8 -------\u300bonAdDismiss");
                        String displayDismissState = AdActivity.this.adDismissed
                                ? "onAdDismiss\u7ed3\u675f\u5f02\u5e38\u8df3\u8f6c"
                                : "onAdDismiss\u7ed3\u675f\u6b63\u5e38\u8df3\u8f6c";
                        AnalyticsLogger.logEvent("ad_request", Pair.create("app_inside_ad_request", displayDismissState));
                        adDismissed = true;
                        cancelCountdown();
                        if (!adFinished) {
                            if (frameLayout != null) {
                                frameLayout.removeAllViews();
                            }
                            sendInterstitialBroadcast();
                            finish();
                        }
                    }

                    @Override
                    public void onAdLoadedAndShow() {
                        Logger2.log("\u5e94\u7528\u5f00\u5c4f \u70ed\u542f\u52a8 -------\u300b\u5f00\u59cb\u8bf7\u6c42onAdLoadedAndShow");
                        AnalyticsLogger.logEvent("ad_show", Pair.create("app_inside_ad_show", "\u70ed\u542f\u52a8\u5f00\u5c4f\u5e7f\u544a\u5c55\u793a"));
                        cancelCountdown();
                    }

                    @Override
                    public void onError(String s, String s1) {
                        Logger2.log("\u5e94\u7528\u5f00\u5c4f \u70ed\u542f\u52a8 -------\u300b\u5f00\u59cb\u8bf7\u6c42\u9519\u8bef s = " + s + ",s1 = " + s1);

                    }

                    @Override
                    public void onAdClicked() {
                    }
                });
    }

    public final void readFromIntent() {
        Intent t = getIntent();
        // Without a "from" extra, fromExternal stays false and fromSource keeps its default
        // "value".
        if (t.getExtras() == null || !t.getExtras().containsKey("from")) {
            return;
        }
        String from = t.getExtras().getString("from");
        // An empty "from" string is treated the same as a missing one.
        if (!TextUtils.isEmpty(from)) {
            fromExternal = true;
            fromSource = from;
        }
    }

    /**
     * Builds an intent carrying fromSource and showAd and picks its target by source.
     * "sprint_calendar" first calls startMainActivity, then opens CalendarActivity.
     * "sprint_history" and "sprint_weather" set no class, so nothing starts. Any other source
     * opens MainActivity, with the NotificationBar extra copied from the launch intent.
     */
    public final void launchNext(boolean displayedAd) {
        Intent intent = new Intent();
        intent.putExtra("from", fromSource);
        intent.putExtra("showAd", displayedAd);
        if ("sprint_calendar".equals(fromSource)) {
            startMainActivity();
            intent.setClass(this, CalendarActivity.class);
        }
        else if (!"sprint_history".equals(fromSource) && !"sprint_weather".equals(fromSource)) {
            Intent home = getIntent();
            if (home != null) {
                intent.putExtra("NotificationBar", home.getStringExtra("NotificationBar"));
            }
            intent.setClass(this, MainActivity.class);
        }
        // getComponent is null only when no class was set, which is the history and weather case.
        if (intent.getComponent() != null) {
            startActivity(intent);
        }
    }

    /**
     * 启动首页
     */
    public final void startMainActivity() {
        // Starts MainActivity when it is not marked in the foreground, or whenever fromExternal is
        // true.
        if (!MainActivity.isInForeground || fromExternal) {
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    /**
     * Returns the SMART_LOCK slot for external launches and the HOT slot otherwise.
     */
    public final String getAdSlotId() {
        return fromExternal ?
                ((AdConfig.Slots) null).MISC_ACTIVITY_CONTENT_SMART_LOCK :
                ((AdConfig.Slots) null).MISC_ACTIVITY_CONTENT_HOT;
    }

}
