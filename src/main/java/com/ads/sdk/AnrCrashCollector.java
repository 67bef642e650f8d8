package com.ads.sdk;

import android.content.Context;
import android.os.Looper;

/**
 * Context of an ANR: where the main thread stands.
 */
public class AnrCrashCollector extends CrashCollector {

    public AnrCrashCollector(Context context, CrashStorage storage, BatteryMonitor battery) {
        super(context, storage, battery, CrashType.ANR);
    }

    @Override
    public void addKindContext(CrashInfo info) {
        StringBuilder stack = new StringBuilder();
        for (StackTraceElement element : Looper.getMainLooper().getThread().getStackTrace()) {
            stack.append(element).append('\n');
        }
        info.put("main_stack", stack.toString());
    }
}
