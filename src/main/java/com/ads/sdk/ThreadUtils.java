/*
 * Runs Task objects on cached thread pools and delivers their results on the main thread. Pools
 * are built lazily and kept in pools, keyed by type and then by thread priority. Each task also
 * gets its own single-thread scheduler in scheduledPools, which hands the task to the chosen pool
 * either at once or after a delay. When the task finishes, onSuccess or onFailure is posted to the
 * main looper. Cancelling shuts down and drops that scheduler, while the task's state field stops
 * it from running again once it leaves 0.
 */
package com.ads.sdk;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Utility class for utility operations on threads.
 */
public final class ThreadUtils {

    /**
     * Outer key is the pool type, inner key the thread priority; it is only read or written inside
     * the synchronized getPool.
     */
    public static final HashMap<Integer, Map<Integer, ExecutorService>> pools = new HashMap<>();
    /**
     * Holds one scheduler per task, created by getScheduledExecutor and removed by
     * cancelScheduled, both of which synchronize on the class.
     */
    public static final Map<Task, ScheduledExecutorService> scheduledPools = new HashMap<>();
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    static {
        Executors.newScheduledThreadPool(CPU_COUNT, new NamedThreadFactory("scheduled", Thread.MAX_PRIORITY));
    }

    /**
     * Task for thread pool.
     *
     * @param <T> result type.
     */
    public static abstract class Task<T> implements Runnable {
        public static final Object LOCK = "";
        public volatile boolean postResult;
        public volatile int state = 0;

        @Override
        public void run() {
            // A task only does work from state 0; after a one-shot success (1) or a failure (3) a
            // later execution returns at once.
            if (state != 0) {
                return;
            }
            synchronized (LOCK) {
                Thread.currentThread();
            }
            try {
                final T result = doInBackground();
                // Checked again after the work because the public volatile state can change while
                // doInBackground runs; in that case the result is dropped.
                if (state != 0) {
                    return;
                }
                // With postResult set, the task stays in state 0 and keeps its scheduler, so each
                // later run posts its own result. Otherwise it moves to state 1 and its scheduler
                // is shut down after onSuccess runs on the main thread.
                if (postResult) {
                    getExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            onSuccess(result);
                        }
                    });
                } else {
                    state = 1;
                    getExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            onSuccess(result);
                            cancel(Task.this);
                        }
                    });
                }
            } catch (InterruptedException ignore) {
                System.out.println("InterruptedException");
            } catch (final Throwable throwable) {
                if (state != 0) {
                    return;
                }
                state = 3;
                getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        onFailure(throwable);
                        cancel(Task.this);
                    }
                });
            }
        }

        public abstract T doInBackground() throws Throwable;

        public abstract void onSuccess(T result);

        public abstract void onFailure(Throwable throwable);
    }

    /**
     * Repeated calls with the same task return the same scheduler until cancelScheduled removes
     * it.
     */
    public static synchronized ScheduledExecutorService getScheduledExecutor(Task task) {
        ScheduledExecutorService res = scheduledPools.get(task);
        if (res == null) {
            res = Executors.newScheduledThreadPool(1, new NamedThreadFactory("scheduled", Thread.MAX_PRIORITY));
            scheduledPools.put(task, res);
        }
        return res;
    }

    /**
     * All Task callbacks go through this, so they run on the main looper in posting order.
     */
    public static Executor getExecutor() {
        return ThreadUtils.getMainThreadExecutor();
    }

    /**
     * Removing the entry before shutdownNow means a later getScheduledExecutor for the same task
     * builds a fresh scheduler; an unknown task is ignored.
     */
    public static synchronized void cancelScheduled(Task task) {
        ScheduledExecutorService instance = scheduledPools.get(task);
        if (instance != null) {
            scheduledPools.remove(task);
            instance.shutdownNow();
        }
    }

    /**
     * Cancel a task by shutting down its scheduler.
     *
     * @param task Task.
     */
    public static void cancel(Task task) {
        cancelScheduled(task);
    }

    /**
     * The first request for a type also creates its inner map. For example, getPool(-8) called
     * twice returns the same pool, while getPool(-8, Thread.MAX_PRIORITY) builds a separate one.
     */
    public static synchronized ExecutorService getPool(int type, int priority) {
        Map<Integer, ExecutorService> pool = pools.get(type);
        ExecutorService res = null;
        if (pool == null) {
            pool = new HashMap<>();
            res = newPool(type, priority);
            pool.put(priority, res);
            pools.put(type, pool);
        } else {
            res = pool.get(priority);
            if (res == null) {
                res = newPool(type, priority);
                pool.put(priority, res);
            }
        }
        return res;
    }

    /**
     * Runs the task right away on the type -8 pool at normal priority.
     */
    public static <T> void execute2(Task<T> task) {
        execute3(getPool(-8), task);
    }

    public static <T> void execute3(final ExecutorService executor, final Task<T> task) {
        ThreadUtils.<T>executeDelayed(executor, task, 0, TimeUnit.MILLISECONDS);
    }

    /**
     * The task never goes to the pool directly; its own scheduler forwards it, immediately when
     * delay is zero or negative, otherwise through schedule. Both paths create that scheduler if
     * it is missing, and it stays in scheduledPools until cancel is called for the task.
     */
    public static <T> void executeDelayed(final ExecutorService executor, final Task<T> task, long delay,
                                          TimeUnit unit) {
        if (delay <= 0) {
            getScheduledExecutor(task).execute(new Runnable() {
                @Override
                public void run() {
                    executor.execute(task);
                }
            });
        } else {
            getScheduledExecutor(task).schedule(new Runnable() {
                @Override
                public void run() {
                    executor.execute(task);
                }
            }, delay, unit);
        }
    }

    public static ExecutorService getPool(int type) {
        return getPool(type, Thread.NORM_PRIORITY);
    }

    /**
     * The negative types pick preset shapes, and any other value becomes a fixed thread count.
     * With 4 CPUs, -2 gives 1 to 64 threads with direct hand-off and runs on the caller when
     * saturated. -1 gives one daemon thread with an unbounded queue, -8 gives 5 to 9 threads and
     * -4 gives 9, each with a 128-slot queue. Type 3 gives 3 threads that drop the oldest waiting
     * job once 128 are queued. Type 0 or an unlisted negative value makes ThreadPoolExecutor throw
     * IllegalArgumentException.
     */
    public static ExecutorService newPool(int type, int priority) {
        switch (type) {
            case -2:
                return new ThreadPoolExecutor(1, Math.max(CPU_COUNT * 8, 64), 60L,
                        TimeUnit.SECONDS, new SynchronousQueue<Runnable>(),
                        new NamedThreadFactory("cached", priority), new ThreadPoolExecutor.CallerRunsPolicy());
            case -1:
                return new ThreadPoolExecutor(1, 1, 0L,
                        TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(),
                        new NamedThreadFactory("single", priority, true));
            case -8:
                return new ThreadPoolExecutor(CPU_COUNT + 1, CPU_COUNT * 2 + 1, 30,
                        TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(128),
                        new NamedThreadFactory("cpu", priority));
            case -4:
                return new ThreadPoolExecutor(CPU_COUNT * 2 + 1, CPU_COUNT * 2 + 1, 30,
                        TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(128),
                        new NamedThreadFactory("io", priority));
            default:
                return new ThreadPoolExecutor(type, type, 0L,
                        TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(128),
                        new NamedThreadFactory("fixed(" + type + ")", priority),
                        new ThreadPoolExecutor.DiscardOldestPolicy());
        }
    }

    /**
     * Built on first use by getMainThreadExecutor; every instance posts through a Handler on the
     * main looper.
     */
    public static Executor mainExecutor;

    public static Executor getMainThreadExecutor() {
        if (mainExecutor == null) {
            mainExecutor = new Executor() {
                private final Handler mainHandler = new Handler(Looper.getMainLooper());

                @Override
                public void execute(@NonNull Runnable command) {
                    if (command == null) {
                        throw new NullPointerException("Argument 'command' of type Runnable (#0 out of 1, zero-based) is marked by @android.support.annotation.NonNull but got null for it");
                    }
                    mainHandler.post(command);
                }
            };
        }
        return mainExecutor;
    }

    /**
     * A ThreadFactory customized to have names on threads.
     */
    public static final class NamedThreadFactory extends AtomicLong implements ThreadFactory {
        public static final long serialVersionUID = -9209200509960368598L;
        /**
         * Shared by all factories, so each factory gets a distinct number in its prefix, such as
         * "cpu-pool-3-thread-".
         */
        public static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
        public final String namePrefix;
        public final int priority;
        public final boolean daemon;

        public NamedThreadFactory(String name, int p) {
            this(name, p, false);
        }

        public NamedThreadFactory(String name, int p, boolean daemon) {
            this.namePrefix = name + "-pool-" + POOL_NUMBER.getAndIncrement() + "-thread-";
            this.priority = p;
            this.daemon = daemon;
        }

        @Override
        public Thread newThread(@NonNull Runnable r) {
            if (r == null) {
                throw new NullPointerException("Argument 'r' of type Runnable (#0 out of 1, zero-based) is marked by @android.support.annotation.NonNull but got null for it");
            }
            // The thread number comes from the factory's own AtomicLong value, which starts at 0,
            // giving names like cpu-pool-3-thread-0 and then -1. The overridden run logs any
            // throwable from the runnable, so such throwables never reach the uncaught handler set
            // below.
            Thread t = new Thread(r, namePrefix + getAndIncrement()) {
                @Override
                public void run() {
                    try {
                        super.run();
                    } catch (Throwable throwable) {
                        Log.e("ThreadUtils", "Request threw uncaught throwable", throwable);
                    }

                }
            };
            t.setDaemon(daemon);
            t.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread t, Throwable e) {
                    System.out.println(e);
                }
            });
            t.setPriority(priority);
            return t;
        }
    }
}
