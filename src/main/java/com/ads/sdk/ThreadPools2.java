package com.ads.sdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The executor that startup tasks run on, made on first use.
 */
public final class ThreadPools2 {

    public static volatile ExecutorService defaultExecutor;

    public static ExecutorService getDefaultExecutor() {
        if (defaultExecutor == null) {
            synchronized (ThreadPools2.class) {
                if (defaultExecutor == null) {
                    defaultExecutor = Executors.newCachedThreadPool(r -> {
                        Thread t = new Thread(r, "startup-task");
                        t.setDaemon(true);
                        return t;
                    });
                }
            }
        }
        return defaultExecutor;
    }
}
