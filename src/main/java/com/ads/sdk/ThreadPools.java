/*
 * Builds a fixed set of shared executors once, in the static block, with sizes derived from the
 * processor count. Each pool has its own named thread factory so its threads can be told apart in
 * thread names. The default, CPU and download pools share one rejection handler; the serial and
 * background pools are built without one. Callers pick an executor by field, and every pool exists
 * as soon as the class is initialized.
 */
package com.ads.sdk;

import android.os.Process;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPools {

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * availableProcessors is clamped to at least 1, so the sizes below never fall under their
     * minimums.
     */
    public static final int SAFE_CPU_COUNT = CPU_COUNT <= 0 ? 1 : CPU_COUNT;
    /**
     * Example: 8 processors gives min(7, 6) = 6, max(2, 6) = 6, times 2 = 12 core threads and 25
     * max; 1 processor gives max(2, 0) = 2, so 4 core and 9 max.
     */
    public static final int CPU_CORE_POOL_SIZE = Math.max(2, Math.min(SAFE_CPU_COUNT - 1, 6)) * 2;
    public static final int CPU_MAX_POOL_SIZE = CPU_CORE_POOL_SIZE * 2 + 1;
    /**
     * Example: 8 processors gives min(7, 3) = 3 core threads and 8 * 2 + 1 = 17 max; 1 processor
     * gives 2 core and 3 max. These sizes go to CPU_EXECUTOR, not DEFAULT_EXECUTOR.
     */
    public static final int IO_CORE_POOL_SIZE = Math.max(2, Math.min(SAFE_CPU_COUNT - 1, 3));
    public static final int IO_MAX_POOL_SIZE = SAFE_CPU_COUNT * 2 + 1;

    public static final NamedThreadFactory DEFAULT_THREAD_FACTORY = new NamedThreadFactory("TTDefaultExecutors");
    public static final NamedThreadFactory CPU_THREAD_FACTORY = new NamedThreadFactory("TTCpuExecutors");
    public static final NamedThreadFactory SCHEDULED_THREAD_FACTORY = new NamedThreadFactory("TTScheduledExecutors");
    public static final NamedThreadFactory DOWNLOAD_THREAD_FACTORY = new NamedThreadFactory("TTDownLoadExecutors");
    public static final NamedThreadFactory SERIAL_THREAD_FACTORY = new NamedThreadFactory("TTSerialExecutors");
    public static final BackgroundThreadFactory BACKGROUND_THREAD_FACTORY = new BackgroundThreadFactory("TTBackgroundExecutors");

    public static final BlockingQueue<Runnable> CPU_WORK_QUEUE = new LinkedBlockingQueue<>();
    public static final BlockingQueue<Runnable> IO_WORK_QUEUE = new LinkedBlockingQueue<>();
    public static final BlockingQueue<Runnable> DOWNLOAD_WORK_QUEUE = new LinkedBlockingQueue<>();

    /**
     * Each rejected task is handed to a newly created cached thread pool, so it still runs instead
     * of raising RejectedExecutionException.
     */
    public static final RejectedExecutionHandler REJECTED_HANDLER = new RejectedExecutionHandler() {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            Executors.newCachedThreadPool().execute(r);
        }
    };

    /**
     * 默认线程池
     */
    public static ExecutorService DEFAULT_EXECUTOR;
    /**
     * CPU线程
     */
    public static ExecutorService CPU_EXECUTOR;
    /**
     * 下载线程池
     */
    public static ExecutorService DOWNLOAD_EXECUTOR;
    /**
     * 单线程，保证子线程执行的任务都是有序执行
     */
    public static ExecutorService SERIAL_EXECUTOR;
    /**
     * 后台线程池
     */
    public static ExecutorService BACKGROUND_EXECUTOR;

    static {
        // DEFAULT_EXECUTOR takes the CPU_* sizes; with core timeout on, idle threads, core ones
        // included, end after 30 seconds.
        DEFAULT_EXECUTOR = new ManagedThreadPoolExecutor(CPU_CORE_POOL_SIZE, CPU_MAX_POOL_SIZE,
                30, TimeUnit.SECONDS, CPU_WORK_QUEUE, DEFAULT_THREAD_FACTORY, REJECTED_HANDLER);
        ((ManagedThreadPoolExecutor) DEFAULT_EXECUTOR).allowCoreThreadTimeOut(true);

        CPU_EXECUTOR = new ManagedThreadPoolExecutor(IO_CORE_POOL_SIZE, IO_MAX_POOL_SIZE,
                30, TimeUnit.SECONDS, IO_WORK_QUEUE, CPU_THREAD_FACTORY, REJECTED_HANDLER);
        ((ManagedThreadPoolExecutor) CPU_EXECUTOR).allowCoreThreadTimeOut(true);

        // 调度线程池，支持定时和延迟任务（创建后未保留引用）
        Executors.newScheduledThreadPool(3, SCHEDULED_THREAD_FACTORY);

        DOWNLOAD_EXECUTOR = new ManagedThreadPoolExecutor(
                2, 2, 30, TimeUnit.SECONDS,
                DOWNLOAD_WORK_QUEUE, DOWNLOAD_THREAD_FACTORY, REJECTED_HANDLER);
        ((ManagedThreadPoolExecutor) DOWNLOAD_EXECUTOR).allowCoreThreadTimeOut(true);

        // One thread and an unbounded FIFO queue keep tasks in submission order.
        SERIAL_EXECUTOR = new ManagedThreadPoolExecutor(
                1, 1, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue(), SERIAL_THREAD_FACTORY);
        ((ManagedThreadPoolExecutor) SERIAL_EXECUTOR).allowCoreThreadTimeOut(true);

        // With a core size of 0, no thread is kept while idle; up to 3 may exist.
        BACKGROUND_EXECUTOR = new ManagedThreadPoolExecutor(
                0, 3, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue(), BACKGROUND_THREAD_FACTORY);
        ((ManagedThreadPoolExecutor) BACKGROUND_EXECUTOR).allowCoreThreadTimeOut(true);
    }

    public static class NamedThreadFactory implements ThreadFactory {

        /**
         * Static, so the counter is shared by every NamedThreadFactory and each factory gets its
         * own pool number in creation order, while threadNumber counts per factory, giving names
         * like "TTDefaultExecutors-1-Thread-1".
         */
        public static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
        public final ThreadGroup group;
        public final AtomicInteger threadNumber = new AtomicInteger(1);
        public final String namePrefix;

        public NamedThreadFactory(String name) {
            SecurityManager securityManager = System.getSecurityManager();
            // Threads join the security manager's group when one is installed, else the group of
            // the thread that built the factory.
            this.group = (securityManager != null) ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
            this.namePrefix = name + "-" + POOL_NUMBER.getAndIncrement() + "-Thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread result = new Thread(this.group, r, this.namePrefix +
                    this.threadNumber.getAndIncrement(), 0L);
            // A new thread inherits daemon status and priority from the thread that creates it, so
            // these resets make pool threads non-daemon at normal priority; stack size 0 leaves
            // the VM default.
            if (result.isDaemon()) {
                result.setDaemon(false);
            }
            if (result.getPriority() != Thread.NORM_PRIORITY) {
                result.setPriority(Thread.NORM_PRIORITY);
            }

            return result;
        }
    }

    public static class BackgroundThreadFactory implements ThreadFactory {
        /**
         * This counter is separate from NamedThreadFactory's, so background pools are numbered
         * from 1 on their own.
         */
        public static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
        public final ThreadGroup group;
        public final AtomicInteger threadNumber = new AtomicInteger(1);
        public final String namePrefix;

        public BackgroundThreadFactory(String name) {
            SecurityManager s = System.getSecurityManager();
            group = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
            this.namePrefix = name + "-" + POOL_NUMBER.getAndIncrement() + "-Thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            // setThreadPriority applies to the calling thread, so it is done inside run on the new
            // thread itself before the task starts; priority is not reset here as in
            // NamedThreadFactory.
            Thread thread = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0) {
                @Override
                public void run() {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                    super.run();
                }
            };
            if (thread.isDaemon())
                thread.setDaemon(false);
            return thread;
        }
    }
}
