/*
 * Routes splash-ad requests to SplashAdController instances and runs their loads on DataReporter's
 * main handler once DataReporter is ready. Requests made earlier are queued in a static list
 * shared by all callers, and each queued request arms a five-second timer. showNextPending later
 * takes the head of the queue, marks a splash as showing and loads it. preloadSplash and
 * loadSplashAd first clear the splash cache, and preloadSplash drops its request outright when
 * DataReporter is not ready.
 */
package com.ads.sdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.zyt.med.internal.splash.SplashAdListener;
import com.zyt.med.internal.splash.SplashAdService;
import com.zyt.mediation.AdParam;
import com.zyt.mediation.base.L;

import java.util.ArrayList;

import mobi.melvono.base.SplashListener;

public class SplashManager {
    public static ArrayList<SplashAdController> mPendingQueue = new ArrayList<>();
    /**
     * Set by showNextPending; while it is true, the timeout skips its error callback.
     */
    public static boolean mIsShowing = false;

    public static void clearCache() {
        SplashCacheManager.getInstance().clear();
    }

    public static void showSplash(final Activity activity, final ViewGroup splashContainer, final AdParam param, final String preKey, final SplashListener splashListener) {
        final SplashAdController controller = SplashAdController.createWithListener(preKey, splashContainer, param, splashListener);
        // Before DataReporter is ready, the controller waits in the queue for showNextPending or
        // for the timeout.
        if (!DataReporter.isReady()) {
            addPending(controller);
            scheduleTimeout(preKey);
            return;
        }
        DataReporter.mainHandler.post(
                new Runnable() {
                    @Override
                    public void run() {
                        controller.loadAndShow();
                    }
                }
        );
    }

    public static void showSplashAd(Activity activity, String preKey, AdParam param, SplashAdListener listener) {
        final SplashAdController controller = SplashAdController.createWithAdListener(preKey, param, listener);
        if (!DataReporter.isReady()) {
            // Unlike showSplash, this path calls startRequest on the controller before queuing it.
            controller.startRequest();
            addPending(controller);
            scheduleTimeout(preKey);
            return;
        }
        DataReporter.mainHandler.post(
            new Runnable() {
                @Override
                public void run() {
                    controller.loadAndShow();
                }
            }
        );
    }

    public static void preloadSplash(ViewGroup splashContainer, AdParam param, String preKey, SplashListener splashListener) {
        clearCache();
        final SplashAdController controller = SplashAdController.createWithListener(preKey, splashContainer, param, splashListener);
        // When not ready there is no preload and no queuing; the controller built above is
        // dropped.
        if (!DataReporter.isReady()) {
            return;
        }

        SplashCacheManager cacheManager = SplashCacheManager.getInstance();
        cacheManager.prepare();
        DataReporter.mainHandler.post(
            new Runnable() {
                @Override
                public void run() {
                    controller.preload();
                }
            }
        );
    }

    public static void addPending(SplashAdController controller) {
        mPendingQueue.add(controller);
    }

    /**
     * Every queued request posts its own timer, and the first to fire clears the whole queue; for
     * two requests queued 1 s apart, both expire when the first timer fires, and the second timer
     * finds an empty list.
     */
    public static void scheduleTimeout(final String preKey) {
        DataReporter.mainHandler.postDelayed(
            new Runnable() {
                @Override
                public void run() {
                    if (!isShowing()) {
                        if (!mPendingQueue.isEmpty()) {
                            SplashAdController controller = mPendingQueue.get(0);
                            if (controller != null) {
                                // Only the head controller gets error code 410, and it is reported
                                // with this timer's preKey, which need not be the head's own key.
                                controller.onLoadError(preKey, 410);
                            }
                        }
                    }
                    // Runs even when a splash is showing, dropping any requests still queued.
                    mPendingQueue.clear();
                }
            },
            5000);
    }

    /**
     * 判断当前是否在显示开屏
     */
    public static boolean isShowing() {
        return mIsShowing;
    }

    /**
     * Returns without change if the queue is empty or DataReporter is still not ready.
     */
    public static void showNextPending() {
        if (mPendingQueue.isEmpty()) {
            return;
        }
        if (!DataReporter.isReady()) {
            return;
        }
        final SplashAdController controller = mPendingQueue.get(0);
        // A null head is left in place, so later calls keep finding it and load nothing.
        if (controller != null) {
            mPendingQueue.remove(controller);
            // The controller is removed and flagged as showing before the post, so a timeout
            // firing before the load runs neither reports an error for it nor finds it in the
            // queue.
            mIsShowing = true;
            L.i("Splash load time " + System.currentTimeMillis());
            DataReporter.mainHandler.post(
                new Runnable() {
                    @Override
                    public void run() {
                        controller.loadAndShow();
                    }
                }
            );
        }
    }

    public static void loadSplashAd(final ViewGroup splashContainer, final AdParam param, final String preKey, final SplashListener splashListener) {
        // Unlike the other paths, this one posts without checking readiness and hands a new
        // controller to SplashAdService.load instead of calling loadAndShow.
        clearCache();
        DataReporter.mainHandler.post(
            new Runnable() {
                @Override
                public void run() {
                    SplashAdService.load(
                        SplashAdController.createWithListener(preKey, splashContainer, param, splashListener));
                }
            });
    }
}
