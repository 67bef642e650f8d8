package com.ads.sdk;

import android.content.Context;

/**
 * Context of an exception that the app reports itself: marked as such, with its thread.
 */
public class CustomJavaCrashCollector extends CrashCollector {

    public CustomJavaCrashCollector(Context context, CrashStorage storage, BatteryMonitor battery) {
        super(context, storage, battery, CrashType.CUSTOM_JAVA);
    }

    @Override
    public void addKindContext(CrashInfo info) {
        info.put("is_custom", true);
        info.put("thread_name", Thread.currentThread().getName());
    }
}
