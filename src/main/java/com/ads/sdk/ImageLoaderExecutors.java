package com.ads.sdk;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ImageLoaderExecutors {
    /**
     * Downloads: up to three at a time, the rest wait.
     */
    public static ThreadPoolExecutor newBackgroundExecutor() {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 3, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory(Thread.MIN_PRIORITY + 1, "image-net-"));
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    /**
     * Reads from the disk cache: one at a time, in order.
     */
    public static ThreadPoolExecutor newForegroundExecutor() {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory(Thread.NORM_PRIORITY, "image-disk-"));
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
}
