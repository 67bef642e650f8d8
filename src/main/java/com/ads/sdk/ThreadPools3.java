/*
 * Builds the SDK's named thread pools: fixed-size executors for default, API and log work, plus a
 * single-thread scheduler for delayed tasks. Sizes are computed once at class load, and the queues
 * are static, so executors from repeated calls share a queue.
 */
package com.ads.sdk;

import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPools3 {
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    public static final PriorityBlockingQueue<Runnable> apiQueue = new PriorityBlockingQueue<>();
    public static final int apiPoolSize;
    public static final PriorityBlockingQueue<Runnable> defaultQueue = new PriorityBlockingQueue<>();
    public static final int defaultPoolSize;
    public static final int logPoolSize;

    static {
        // Both branches amount to max(4, CPU_COUNT / 2 + 1): 6 cores gives 3 + 1 = 4, 8 cores
        // gives 5, and 2 cores falls back to 4. The api and log sizes use the same rule.
        int maxThreads = 4;
        int i = CPU_COUNT / 2;
        int i2 = i + 1;
        if (i >= 3) {
            maxThreads = i2;
        }
        defaultPoolSize = maxThreads;
        apiPoolSize = CPU_COUNT / 2 + 1 >= 4 ? CPU_COUNT / 2 + 1 : 4;
        logPoolSize = CPU_COUNT / 2 + 1 >= 4 ? CPU_COUNT / 2 + 1 : 4;
    }

    public static ThreadPoolExecutor newDefaultExecutor() {
        // Core and maximum sizes are equal and the queue is unbounded, so the pool never exceeds
        // defaultPoolSize. Queued tasks must be Comparable because the queue has no comparator.
        return new ThreadPoolExecutor(defaultPoolSize, defaultPoolSize, 5L, TimeUnit.SECONDS, defaultQueue, new NamedThreadFactory(5, "dpsdk-default-thread-"));
    }

    public static ThreadPoolExecutor newApiExecutor() {
        return new ThreadPoolExecutor(apiPoolSize, apiPoolSize, 5L, TimeUnit.SECONDS, apiQueue, new NamedThreadFactory(5, "dpsdk-api-thread-"));
    }

    public static ThreadPoolExecutor newLogExecutor() {
        return new ThreadPoolExecutor(logPoolSize, logPoolSize, 5L, TimeUnit.SECONDS, apiQueue, new NamedThreadFactory(5, "dpsdk-log-thread-"));
    }

    public static ScheduledExecutorService newDelayScheduler() {
        return Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory(1, "dpsdk-delay-thread-"));
    }
}
