/*
 * Application entry point: it installs multidex, sets an app-name tag for AnalyticsLogger, and
 * starts the SDKs and services in a fixed order from onCreate. initSdks does the file and
 * identifier work in every process and stops early in any named process other than the package's
 * own. Only the main process starts the analytics, ad, inner-service, battery and earning SDKs.
 * Static fields hold process-wide values such as the main-thread Handler, the application context,
 * the GAID and a launch id.
 */
package com.cyrelor.word;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.ads.sdk.AdConfig;
import com.ads.sdk.AdSdkInitializer2;
import com.ads.sdk.AnalyticsLogger;
import com.ads.sdk.AppLaunchMonitor;
import com.ads.sdk.AppStartup;
import com.ads.sdk.AppConfig;
import com.ads.sdk.AssetCopier;
import com.ads.sdk.AttachInitializer;
import com.ads.sdk.BaseApplication;
import com.ads.sdk.BatteryManager;
import com.ads.sdk.ChannelUtil;
import com.ads.sdk.FilterListManager;
import com.ads.sdk.IpcSender;
import com.ads.sdk.Logger2;
import com.ads.sdk.NetEarnSdk;
import com.ads.sdk.ProcessUtils;
import com.ads.sdk.Scheduler2;
import com.ads.sdk.StartupTasks;
import com.ads.sdk.ThirdPartySdk;
import com.ads.sdk.ThreadPoolManager;
import com.ads.sdk.TimeFormats;
import com.ads.sdk.UmengInitializer;
import com.bytedance.applog.AppLog;
import com.cyrelor.word.junkclean.LeritasService;
import com.qz.old.phone.bell.R;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import mobid.anasutil.anay.lited.BaseDataProvider;

public class MyApp extends BaseApplication {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static boolean enabled = true;
    /**
     * Both values are set once, when the class loads in a process, not on each onCreate.
     */
    public static long startTime = System.currentTimeMillis();
    public static String launchId = TimeFormats.generateLaunchId();

    public static volatile AppConfig config;
    public static String gaid;
    public static String appChannel;



    /**
     * Returns a two-element array holding the device id and the MAC address. An entry stays null
     * when context is null or when a lookup throws, because exceptions are swallowed.
     */
    public static String[] getDeviceInfo(Context context) {
        String[] devInfoArray = new String[2];
        try {
            if (context != null) {
                String deviceId = DeviceConfig.getDeviceIdForGeneral(context);
                String mac = DeviceConfig.getMac(context);
                devInfoArray[0] = deviceId;
                devInfoArray[1] = mac;
            }
        } catch (Exception e) {
        }
        return devInfoArray;
    }



    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static AppConfig getConfig() {
        return BatteryManager.getConfig();
    }

    public static void setConfig(AppConfig config) {
        MyApp.config = config;
    }

    // 应用的 Context
    public static Context appContext;

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // MultiDex.install comes after super so the base context exists, and before the other
        // calls so that classes in secondary dex files can load.
        MultiDex.install(this);
        try {
            AnalyticsLogger.lastEventTag = context.getResources().getString(R.string.yellow_booster_app_name);
        } catch (Exception e) {
            e.printStackTrace();
            // If the app-name string can't be read, a fixed literal is used so the tag is never
            // left unset.
            AnalyticsLogger.lastEventTag = "老人手机铃声";
        }
        AttachInitializer.init(this);


    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 初始化Context
        appContext = this.getApplicationContext();
        StartupTasks.init();
        BatteryManager.initEarly(this);
        initSdks();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Registration is checked first so that unregister is only called on a registered
        // instance.
        if (Scheduler2.getInstance().isRegistered(this)) {
            Scheduler2.getInstance().unregister(this);
        }
    }

    public final void initSdks() {

        AppLaunchMonitor.Companion.logApplicationStart(this, "application onCreate start");



        AppLaunchMonitor.Companion.logLaunchProgress(this, "initApp_file_start");
        // Asset copying and the GAID lookup run off the main thread, so gaid may still be null
        // while the rest of startup continues.
        runInBackground(() -> {
            AssetCopier.copy(appContext, "antivirus.db");
            gaid = BaseDataProvider.getGaid(MyApp.this);
        });

        FilterListManager.getInstance().setContext(this);
        AppLaunchMonitor.Companion.logLaunchProgress(this, "initApp_file_end");
        // get current process
        String processName = ProcessUtils.getProcessName(this);
        // A secondary process stops here after the file step. An empty process name is treated as
        // the main process and falls through.
        if (!TextUtils.isEmpty(processName) && !getPackageName().equals(processName)) {
            Logger2.logWithTag("M_TAG_UPUSH", "currentProcess: " + processName + ", not in main process, don't init");
            return;
        }

        BatteryManager.initCore(this);
        AppLaunchMonitor.Companion.logLaunchProgress(this, "init third party sdk start");

        String pkgName = this.getApplicationInfo().packageName;
        // With an empty process name this test fails, so the SDK block is skipped while
        // ThirdPartySdk.init below still runs.
        if (pkgName != null && pkgName.equals(processName)) {
            AppLaunchMonitor.Companion.logLaunchProgress(this, "init analytics sdk start");
            UmengInitializer.init(this);
            AppLog.init(this, new IpcSender(AdConfig.appId, ChannelUtil.getChannel()));
            AppLaunchMonitor.Companion.logLaunchProgress(this, "init analytics sdk end");

            AppLaunchMonitor.Companion.logLaunchProgress(this, "init zyt sdk start");
            AdSdkInitializer2.initSdk(this);
            AppLaunchMonitor.Companion.logLaunchProgress(this, "init zyt sdk end");

            // 服务
            AppLaunchMonitor.Companion.logLaunchProgress(this, "init inner service start");
            runInBackground(() -> {
                // init is queued on the pool while start runs at once on the calling thread, so
                // start doesn't wait for init to finish.
                LeritasService.init(appContext);
            });
            LeritasService.start();
            AppLaunchMonitor.Companion.logLaunchProgress(this, "init inner service end");


            // battery sdk
            AppLaunchMonitor.Companion.logLaunchProgress(this, "init battery sdk start");
            BatteryManager.initBattery(this);
            AppLaunchMonitor.Companion.logLaunchProgress(this, "init battery sdk end");


            AppLaunchMonitor.Companion.logLaunchProgress(this, "init netEarn sdk start");
            NetEarnSdk.init(this);
            AppLaunchMonitor.Companion.logLaunchProgress(this, "init netEarn sdk end");

            AppStartup.sendFirstAliveTime(this);
            AppStartup.initBatteryInfoAsync(this);
            AppStartup.listenActivityEvents(this);

        }


        ThirdPartySdk.init(this);

        AppLaunchMonitor.Companion.logLaunchProgress(this, "init third party sdk end");

        AppLaunchMonitor.Companion.logLaunchProgress(this, "application onCreate end");


        // Entries may be null here, in which case the concatenation prints the word null.
        String[] testDeviceInfo = getDeviceInfo(this);
        Logger2.log("testDeviceInfo = " + testDeviceInfo[0] + ",testDeviceInfo1 = " + testDeviceInfo[1]);

    }

    public final void runInBackground(Runnable task) {
        // Tasks are only queued; nothing here waits for them or orders them relative to each
        // other.
        ThreadPoolManager.getInstance().execute(task);
    }
}
