package com.ads.sdk;

import android.content.Context;

/**
 * Context of an uncaught Java exception: the threads that were alive.
 */
public class JavaCrashCollector extends CrashCollector {

    public JavaCrashCollector(Context context, CrashStorage storage, BatteryMonitor battery) {
        super(context, storage, battery, CrashType.JAVA);
    }

    @Override
    public void addKindContext(CrashInfo info) {
        info.put("thread_count", Thread.activeCount());
    }
}
