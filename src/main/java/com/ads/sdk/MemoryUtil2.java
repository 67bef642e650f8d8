/*
 * Reads the swappable PSS, private clean and shared clean totals from a Debug.MemoryInfo, choosing
 * an implementation by API level at class load. On API 19 and above the calls go to the MemoryInfo
 * total getters. Below it every method returns -1, so callers must treat -1 as not available.
 */
package com.ads.sdk;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Debug;

public class MemoryUtil2 {

    /**
     * Set once by the static initializer; all three static getters delegate to it.
     */
    public static BaseMemoryImpl impl;

    public static int getSwappablePss(Debug.MemoryInfo debug) {
        return impl.getSwappablePss(debug);
    }

    public static int getPrivateClean(Debug.MemoryInfo debug) {
        return impl.getPrivateClean(debug);
    }

    public static int getSharedClean(Debug.MemoryInfo debug) {
        return impl.getSharedClean(debug);
    }

    static {
        if (Build.VERSION.SDK_INT >= 19) {
            impl = new ApiLevel19MemoryImpl();
        } else {
            impl = new BaseMemoryImpl();
        }
    }


    public static class BaseMemoryImpl {
        public int getSwappablePss(Debug.MemoryInfo memoryInfo) {
            // -1 marks the value as unavailable below API 19.
            return -1;
        }

        public int getPrivateClean(Debug.MemoryInfo memoryInfo) {
            return -1;
        }

        public int getSharedClean(Debug.MemoryInfo memoryInfo) {
            return -1;
        }
    }

    @TargetApi(19)
    public static class ApiLevel19MemoryImpl extends BaseMemoryImpl {

        @Override
        public int getSwappablePss(Debug.MemoryInfo memoryInfo) {
            return memoryInfo.getTotalSwappablePss();
        }

        @Override
        public int getPrivateClean(Debug.MemoryInfo memoryInfo) {
            return memoryInfo.getTotalPrivateClean();
        }

        @Override
        public int getSharedClean(Debug.MemoryInfo memoryInfo) {
            return memoryInfo.getTotalSharedClean();
        }
    }
}
