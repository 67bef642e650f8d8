/*
 * Watches activity creation across the app and turns ad-screen sightings into impression and click
 * reports. register stores the context and hooks lifecycleCallbacks into the application through
 * the activity from ComponentHolder. A created activity whose simple class name is in the
 * whitelist goes to reportActivityShown, which checks the AnalyticsSdk switch and then calls
 * reportData2 on a new thread. reportData2 builds events from the shared impressionData and
 * clickData maps, adds common parameters and sends them through AdEventReporter.
 */
package com.ads.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.zyt.mediation.base.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobi.melvono.base.ComponentHolder;

import mobid.anasutil.anay.lited.AnalyticsSdk;

/**
 * Responsible for activity detection
 */
public class AdActivityTracker {

    /**
     * Created lazily by getInstance; volatile so the double-checked locking there gives other
     * threads a fully built instance.
     */
    public volatile static AdActivityTracker instance;

    /**
     * Filled by the constructor and compared with Activity simple names, so the package of an
     * activity plays no part in matching.
     */
    public static final List<String> activityWhitelist = new ArrayList<String>();

    public static final Map<String, String> platformActivityMap = new HashMap<String, String>();

    /**
     * Set by register and passed to VideoxConfig.addCommonParams; it stays null until register has
     * run.
     */
    public Context context;

    public AdActivityTracker() {
        activityWhitelist.add("AudienceNetworkActivity");
        activityWhitelist.add("AdActivity");
        activityWhitelist.add("AppLovinInterstitialActivity");

        platformActivityMap.put("facebook", "AudienceNetworkActivity");
        platformActivityMap.put("admob", "AdActivity");
        platformActivityMap.put("applovin", "AppLovinInterstitialActivity");
    }

    public static AdActivityTracker getInstance() {
        if (instance == null) {
            synchronized (AdActivityTracker.class) {
                if (instance == null) {
                    instance = new AdActivityTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Reached from onActivityCreated for whitelisted activities; when
     * AnalyticsSdk.isUploadInstallAndAds is false it records a "function_close" failure and sends
     * nothing.
     */
    public void reportActivityShown(Activity activity) {
        L.d("setActivity name: " + activity.getClass().getSimpleName());

        // Check if the function is turned off
        if (!AnalyticsSdk.isUploadInstallAndAds()) {
            L.d("reportAdInfos failed, function close");
            AdEventReporter.reportFailure("function_close");
            return;
        }

        // Report the impression on a background thread
        synchronized (this) {
            // The lock only covers starting the thread; reportData2 then runs unlocked on that
            // thread, and any exception it throws is only printed.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        switch (activity.getClass().getSimpleName()) {
                            case "AudienceNetworkActivity":
                                break;
                            case "AppLovinInterstitialActivity":
                                break;
                            case "AdActivity":
                                break;
                        }

                        reportData2("ares_med_impression");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Tracking starts only when ComponentHolder returns a non-null activity; otherwise no
     * callbacks are registered and nothing is reported.
     */
    public void register(final Context context) {
        this.context = context;

        Activity activity = ComponentHolder.getNoDisplayActivity();
        if (activity != null) {
            L.d("registerActivityLifecycleCallbacks");
            activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    /**
     * Only onActivityCreated can trigger a report; the other callbacks just log the activity name.
     */
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks =  new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            L.d("onActivityCreated, name: " + activity.getClass().getSimpleName());
            // For example, an activity class ending in ".AdActivity" matches the entry
            // "AdActivity" whatever its package.
            if (activityWhitelist.contains(activity.getClass().getSimpleName())) {
                reportActivityShown(activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            L.d("onActivityStarted, name: " + activity.getClass().getSimpleName());

        }

        @Override
        public void onActivityResumed(Activity activity) {
            L.d("onActivityResumed, name: " + activity.getClass().getSimpleName());
        }

        @Override
        public void onActivityPaused(Activity activity) {
            L.d("onActivityPaused, name: " + activity.getClass().getSimpleName());
        }

        @Override
        public void onActivityStopped(Activity activity) {
            L.d("onActivityStopped, name: " + activity.getClass().getSimpleName());
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            L.d("onActivitySaveInstanceState, name: " + activity.getClass().getSimpleName());
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            L.d("onActivityDestroyed, name: " + activity.getClass().getSimpleName());
        }
    };

    /**
     * reportData2 reads the keys title, package, platform, sessionid, type and, for impressions,
     * action from these maps; clickData gets a copy of impressionData after an impression is sent.
     */
    public Map<String, String> impressionData = new HashMap<String, String>();
    public Map<String, String> clickData = new HashMap<String, String>();
    public void reportData2(String action) {

        // The click branch runs only for "ares_med_click" with non-empty clickData; it then clears
        // both maps, so one stored creative yields at most one click event.
        if (clickData != null && !clickData.isEmpty() && action.equals("ares_med_click")) {
            L.d("reportData(click) now");

            Map<String, String> result = new HashMap<String, String>();
            result.put("crttitle", clickData.get("title"));
            result.put("offer", clickData.get("package"));
            result.put("network", clickData.get("platform"));
            result.put("bidid", clickData.get("sessionid"));
            result.put("crttype", clickData.get("type"));

            VideoxConfig.addCommonParams(result, context);

            AdEventReporter.reportEvent("ares_med_click", result);

            clickData.clear();
            impressionData.clear();
        }

        // The impression branch needs at least two entries, and the event name it sends comes from
        // the map's "action" entry rather than from the argument.
        if (impressionData != null && !impressionData.isEmpty() && impressionData.size() >= 2 && action.equals("ares_med_impression")) {
            L.d("reportData now");

            Map<String, String> result = new HashMap<String, String>();
            result.put("crttitle", impressionData.get("title"));
            result.put("offer", impressionData.get("package"));
            result.put("network", impressionData.get("platform"));
            result.put("bidid", impressionData.get("sessionid"));
            result.put("crttype", impressionData.get("type"));

            VideoxConfig.addCommonParams(result, context);

            AdEventReporter.reportEvent(impressionData.get("action"), result);

            // For example, after an "ares_med_impression" report, clickData holds that creative
            // and impressionData is empty, so a repeat impression call sends nothing while a later
            // click call reports the same creative.
            if (impressionData.get("action").equals("ares_med_impression") ) {
                clickData.clear();
                clickData.putAll(impressionData);
                impressionData.clear();
            }
        }
    }

}
