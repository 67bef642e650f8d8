/*
 * Holds one process-wide crash context. init builds it with a CrashStorage and a BatteryMonitor
 * from the given Context, and getInstance throws until init has run. enrichCrashInfo looks up or
 * lazily creates the collector for a crash type, caches it in the collectors map and lets it add
 * details to a CrashInfo. It returns the input unchanged when no collector applies.
 */
package com.ads.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class CrashContextManager {

    @SuppressLint("StaticFieldLeak")
    public static volatile CrashContextManager instance;
    public Context context;

    public CrashStorage storage;
    public BatteryMonitor deviceInfoProvider;

    public Map<CrashType, CrashCollector> collectors = new HashMap<>();

    public CrashContextManager(@NonNull Context context) {
        this.context = context;
        storage = new CrashStorage(context);
        deviceInfoProvider = new BatteryMonitor(this.context);

    }
    public static CrashContextManager getInstance() {
        // Fails fast with IllegalArgumentException instead of returning null when init has not
        // been called.
        if(instance == null) {
            throw new IllegalArgumentException("CrashContextAssembly not init");
        }
        return instance;
    }

    public static void init(Context context) {
        // Later calls are ignored, so the first Context passed is the one kept.
        if(instance == null) {
            instance = new CrashContextManager(context);
        }
    }

    /**
     * 获取 Collector
     */
    @Nullable
    public final CrashCollector getCollector(CrashType crashType) {
        CrashCollector collector = collectors.get(crashType);
        if(collector != null) {
            return collector;
        }
        switch (crashType) {
            case JAVA:
                collector = new JavaCrashCollector(context, storage, deviceInfoProvider);
                break;
            case ANR:
                collector = new AnrCrashCollector(context, storage, deviceInfoProvider);
                break;
            case CUSTOM_JAVA:
                collector = new CustomJavaCrashCollector(context, storage, deviceInfoProvider);
                break;
            default:
                break;
        }
        // Types without a collector are not cached, so they return null on every call.
        if(collector != null) {
            collectors.put(crashType, collector);
        }
        return collector;
    }


    public CrashInfo enrichCrashInfo(CrashType crashType, CrashInfo crashInfo) {
        if(crashType == null) {
            return crashInfo;
        }
        CrashCollector collector = getCollector(crashType);
        if(collector != null) {
            return collector.enrich(crashInfo);
        }
        return crashInfo;
    }

}
