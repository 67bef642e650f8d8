package com.ads.sdk;

import android.app.Application;

/**
 * The battery SDK: holds the app's AppConfig and keeps its battery level current.
 */
public final class BatteryManager {

    public static AppConfig config;

    /**
     * In every process, before the SDKs: the config that the other parts read.
     */
    public static void initEarly(Application application) {
        config = new AppConfig(application);
    }

    /**
     * In the main process, before the other SDKs: the config becomes the main process's one.
     */
    public static void initCore(Application application) {
        config.context = application;
    }

    /**
     * Starts following the battery broadcasts, and the screen and unlock ones for the drain alert.
     */
    public static void initBattery(Application application) {
        config.battery = new BatteryMonitor(application);
        new BatteryDrainReceiver().register(application);
    }

    public static AppConfig getConfig() {
        return config;
    }
}
