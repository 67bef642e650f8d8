package com.ads.sdk;

import android.os.Build;
import android.os.Process;

/**
 * This process's start, on the uptime clock that MemoryUtil.now() reads; 0 before API 24, which
 * does not tell it.
 */
public class ProcessHelper {

    public static long getStartTime() {
        if (Build.VERSION.SDK_INT >= 24) {
            return Process.getStartUptimeMillis();
        }
        return 0;
    }
}
