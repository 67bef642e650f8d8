package com.ads.sdk;

import android.app.ActivityManager;
import android.content.Context;

/**
 * The device's memory as the ActivityManager reports it, in bytes.
 */
public class MemoryUtil {

    public static ActivityManager.MemoryInfo readMemoryInfo(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo;
    }

    /**
     * Memory still free for apps.
     */
    public static long getAvailableMemory(Context context) {
        return readMemoryInfo(context).availMem;
    }

    /**
     * All memory the kernel can use, read through the application context.
     */
    public static long getTotalMemory() {
        return readMemoryInfo(ContextHolder.get()).totalMem;
    }

    /**
     * Now on the uptime clock, in ms.
     */
    public static long now() {
        return android.os.SystemClock.uptimeMillis();
    }

    public static long elapsedSince(long uptime) {
        return now() - uptime;
    }
}
