/*
 * Static store for SDK-wide state: init records the start time and context and builds the
 * VersionInfoProvider, and the getters return the fields as they stand. getDataStore creates its
 * KeyValueStore lazily from appContext, so init should come first.
 */
package com.ads.sdk;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

public final class SdkGlobals {

    /**
     * Lint's static-field-leak warning is suppressed because this object is built with a Context.
     */
    @SuppressLint("StaticFieldLeak")
    public static VersionInfoProvider sdkCore;
    public static long initTime;
    public static volatile String appId;
    public static volatile ConcurrentHashMap<Integer, String> codeMessages;
    public static volatile int processType;
    public static boolean initialized;
    public static String channel = "default";
    public static NetworkHelper networkHelper = new NetworkHelper();
    public static PluginManager pluginManager = new PluginManager();
    public static Context appContext;

    public static KeyValueStore dataStore = null;

    /**
     * The first call builds the store from appContext, which is still null if init has not run;
     * later calls return the same instance.
     */
    public static KeyValueStore getDataStore() {
        if (dataStore == null) {
            synchronized (SdkGlobals.class) {
                dataStore = new KeyValueStore(appContext);
            }
        }
        return dataStore;
    }


    public static VersionInfoProvider getSdkCore() {
        return sdkCore;
    }

    public static String getAppId() {
        return appId;
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static NetworkHelper getNetworkHelper() {
        return networkHelper;
    }

    public static Context getContext() {
        return appContext;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static ConcurrentHashMap<Integer, String> getCodeMessages() {
        return codeMessages;
    }

    public static String getChannel() {
        return channel;
    }

    public static long getInitTime() {
        return initTime;
    }

    public static int getProcessType() {
        return processType;
    }

    /**
     * Each call overwrites the time, context and provider, so the latest caller wins.
     */
    public static void init(Context context, SdkConfig config) {
        initTime = System.currentTimeMillis();
        appContext = context;
        sdkCore = new VersionInfoProvider(context, config);
    }

}
