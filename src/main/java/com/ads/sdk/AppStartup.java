package com.ads.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cyrelor.word.MyApp;
import com.cyrelor.word.junkclean.LeritasService;
import com.cyrelor.word.modules.main.MainActivity;
import com.cyrelor.word.modules.main.activity.AdActivity;

public class AppStartup {

    @SuppressLint("DefaultLocale")
    public static void sendFirstAliveTime(Application application) {
        if (!ProcessUtils.isMainProcess(application)) {
            return;
        }

        if (Prefs.getBooleanOrDefault("is_first_send_alive_time", false)) {
            return;
        }

        Prefs.putBoolean("is_first_send_alive_time", true);
        new Handler(Looper.getMainLooper());
    }

    public static void initBatteryInfoAsync(Application application) {
        // Battery loading runs on the pool, off the calling thread. The log lines mark its start
        // and end.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                AppLaunchMonitor.Companion.logLaunchProgress(application, "initApp_initBatteryInfo_start");
                BatteryInfoHelper.getInstance(application).load();
                HistoryManager.getInstance().addListener((HistoryManager.ItemsListener) null);
                AppLaunchMonitor.Companion.logLaunchProgress(application, "initApp_initBatteryInfo_end");
            }
        });
    }

    public static void listenActivityEvents(Application application) {
        AnalyticsLogger.init();

        AppLaunchMonitor.Companion.logLaunchProgress(application, "initApp_listenActivityEvent_start");
        ActivityMonitor.register(application).addListener(new ActivityMonitor.Listener() {
            @Override
            public void onAppForeground() {
                LeritasService.notifyAppEvent();
                MyApp.startTime = System.currentTimeMillis();
            }

            @Override
            public void onActivityResumed(Activity activity) {
                AnalyticsLogger.init();

                // The first resume after enabled is false only sets the flag, so nothing is
                // launched on that resume.
                if (MyApp.enabled) {
                    // Acts only when more than 30000 ms (30 s) have passed since the app came to
                    // the foreground.
                    if (System.currentTimeMillis() - MyApp.startTime > 30000) {
                        // The first qualifying resume on a new day only records today's string and
                        // returns. Launches happen from the next qualifying resume that day.
                        if (!TextUtils.equals(MyApp.launchId, TimeFormats.getTodayString())) {
                            MyApp.launchId = TimeFormats.getTodayString();
                            return;
                        }

                        if (!(activity instanceof AdEligibleActivity)) {
                            return;
                        }

                        // MainActivity is started first when it is not in the foreground, then
                        // AdActivity.
                        if (!MainActivity.isInForeground) {
                            Intent intent = new Intent(application.getApplicationContext(), MainActivity.class);
                            // FLAG_ACTIVITY_NEW_TASK is required because these starts come from
                            // the Application context, not from an Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            application.startActivity(intent);
                        }
                        Intent intent = new Intent(application.getApplicationContext(), AdActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        application.startActivity(intent);
                    }
                } else {
                    MyApp.enabled = true;
                }
            }
        });
        AppLaunchMonitor.Companion.logLaunchProgress(application, "initApp_listenActivityEvent_end");
    }

    /**
     * The first successful read is cached in MyApp.config. If reading throws, this returns null
     * and the cache stays empty, so the next call tries again.
     */
    public static BatteryStatus getMostRecentBatteryInfo() {
        AppLaunchMonitor.Companion.logLaunchProgress(AppContextHolder.getContext(), "initApp_getMostRecentBatteryInfo_start");

        try {
            if (MyApp.config == null) {
                // Registering a null receiver for the sticky battery broadcast returns the last
                // battery intent without subscribing.
                Intent intent = AppContextHolder.getContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                MyApp.config = new AppConfig(AppContextHolder.getContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        AppLaunchMonitor.Companion.logLaunchProgress(AppContextHolder.getContext(), "initApp_getMostRecentBatteryInfo");

        return MyApp.config;
    }
}
