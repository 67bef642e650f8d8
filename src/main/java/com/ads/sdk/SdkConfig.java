package com.ads.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's own settings: its name, debug switch and preferences, and the version and extra values
 * that the app gives it (VersionInfoProvider fills in what is missing).
 */
public class SdkConfig {

    public static volatile SdkConfig instance;

    public final SharedPreferences preferences;
    public boolean debug;
    public String name = "applog";
    public Map<String, Object> versionMap;
    public Map<String, Object> extraMap = new HashMap<>();

    public SdkConfig(Context context) {
        preferences = context.getSharedPreferences(ConfigHolder.PREFS, Context.MODE_PRIVATE);
    }

    public static SdkConfig getInstance() {
        if (instance == null) {
            synchronized (SdkConfig.class) {
                if (instance == null) {
                    instance = new SdkConfig(ContextHolder.getAppContext());
                }
            }
        }
        return instance;
    }

    public SdkConfig getConfig() {
        return this;
    }

    public boolean isDebug() {
        return debug;
    }

    public Map<String, Object> getVersionMap() {
        return versionMap;
    }

    public Map<String, Object> getExtraMap() {
        return extraMap;
    }

    public String getName() {
        return name;
    }
}
