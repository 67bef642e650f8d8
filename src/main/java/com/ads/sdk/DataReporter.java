/*
 * Keeps a shared Handler on the main looper so any thread can post Runnables to the main thread,
 * plus a static ready flag that markReady sets and isReady reads.
 */
package com.ads.sdk;

import android.os.Handler;
import android.os.Looper;

public class DataReporter {
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void postToMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static boolean ready = false;

    public static boolean isReady() {
        return ready;
    }

    public static void markReady() {
        ready = true;
    }

}
