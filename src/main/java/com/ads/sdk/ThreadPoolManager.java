/*
 * Wraps one static executor shared by the whole process behind a lazily loaded singleton, and
 * every execute call goes to it. The core size is twice the CPU count but at least 8. The maximum
 * is four times the CPU count plus one, but at least 16. For example, 4 CPUs give a core of 8 and
 * a maximum of 17.
 */
package com.ads.sdk;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ThreadPoolManager {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    private static final int CORE_POOL_SIZE = Math.max(CPU_COUNT * 2, 8);

    private static final int MAX_POOL_SIZE = Math.max(CPU_COUNT * 4 + 1, 16);

    private static final long KEEP_ALIVE_TIME = 30L;

    /**
     * The queue holds at most 128 tasks. Tasks the executor rejects run on the caller's thread
     * under CallerRunsPolicy instead of throwing.
     */
    private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(128);

    private static final ThreadFactory threadFactory = new ThreadFactory() {

        // Threads are numbered from 1 upward in the order the pool creates them.
        private final AtomicInteger threadCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new PriorityThread(r, "qtt_base_threadpool_" + threadCount.getAndIncrement());
        }
    };

    private static final ManagedThreadPoolExecutor executor = createExecutor();

    private static ManagedThreadPoolExecutor createExecutor() {
        final ManagedThreadPoolExecutor executor = new ManagedThreadPoolExecutor(
                CORE_POOL_SIZE, MAX_POOL_SIZE,
                KEEP_ALIVE_TIME, TimeUnit.SECONDS,
                workQueue, threadFactory,
                new ThreadPoolExecutor.CallerRunsPolicy()
        );
        // Core threads also exit after 30 seconds idle, so an idle pool can shrink to no threads.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public static ThreadPoolManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private ThreadPoolManager() {
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    private static class InstanceHolder {

        private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();

    }

    private static class PriorityThread extends Thread {

        PriorityThread(Runnable target, String name) {
            super(target, name);
            setPriority(Thread.NORM_PRIORITY);
        }

    }

}
