package com.ads.sdk;

/**
 * Runs the tracker's one-off background work on the app's pool.
 */
public final class BackgroundExecutor {

    public static void execute(Runnable runnable) {
        ThreadPoolManager.getInstance().execute(runnable);
    }
}
