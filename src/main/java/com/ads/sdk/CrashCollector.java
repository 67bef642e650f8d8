package com.ads.sdk;

import android.content.Context;

/**
 * Adds the context of the moment to a crash report of its kind: time, process, battery and
 * storage, then what the kind adds.
 */
public abstract class CrashCollector {

    public final Context context;
    public final CrashStorage storage;
    public final BatteryMonitor battery;
    public final CrashType type;

    public CrashCollector(Context context, CrashStorage storage, BatteryMonitor battery, CrashType type) {
        this.context = context;
        this.storage = storage;
        this.battery = battery;
        this.type = type;
    }

    public CrashInfo enrich(CrashInfo info) {
        info.put("crash_type", type.name());
        info.put("crash_time", System.currentTimeMillis());
        info.put("process_name", ProcessUtils.getProcessName(context));
        info.put("battery", battery.getLevel());
        info.put("storage_free", storage.getFreeSpace());
        info.put("storage_total", storage.getTotalSpace());
        addKindContext(info);
        return info;
    }

    public abstract void addKindContext(CrashInfo info);
}
