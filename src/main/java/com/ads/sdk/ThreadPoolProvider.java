/*
 * Holds three Scheduler singletons and passes a fourth callable to initThreadScheduler; each
 * callable returns an instance from a nested holder class. The fields are built by
 * SchedulerPlugins init hooks. The getters return whatever the matching SchedulerPlugins on-hook
 * yields for each field, not the field itself.
 */
package com.ads.sdk;

import io.reactivex.annotations.NonNull;

import java.util.concurrent.Callable;

public final class ThreadPoolProvider {

    @NonNull
    public static final Scheduler defaultCacheInstance = SchedulerPlugins.initDefaultScheduler(new ThreadPoolProviderCallable());

    @NonNull
    public static final Scheduler imageCacheInstance = SchedulerPlugins.initComputationScheduler(new CacheProviderCallable());

    @NonNull
    public static final Scheduler executorInstance = SchedulerPlugins.initExecutorScheduler(new ExecutorCallable());

    /**
     * Returns the plugin hook's result for the stored scheduler rather than the field directly.
     */
    @NonNull
    public static Scheduler getDefaultCacheInstance() {
        return SchedulerPlugins.onDefaultScheduler(defaultCacheInstance);
    }

    @NonNull
    public static Scheduler getImageCacheInstance() {
        return SchedulerPlugins.onComputationScheduler(imageCacheInstance);
    }

    @NonNull
    public static Scheduler getExecutorInstance() {
        return SchedulerPlugins.onExecutorScheduler(executorInstance);
    }

    static {
        // Java runs static initializers in textual order, so the three scheduler fields above
        // already exist when this loader runs.
        SchedulerLoader.load();
        SchedulerPlugins.initThreadScheduler(new ExecutorProviderCallable());
    }

    public static final class CacheProviderCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return ExecutorHolder.INSTANCE;
        }
    }


    public static final class ThreadPoolProviderCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return ThreadPoolWrapperHolder.INSTANCE;
        }
    }

    public static final class ExecutorProviderCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return ExecutorProviderHolder.INSTANCE;
        }
    }


    public static final class ExecutorCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return ThreadPoolHolder.INSTANCE;
        }
    }

    /**
     * Each holder creates its scheduler when the class is first touched, which happens when the
     * matching callable's call runs.
     */
    public static final class ExecutorHolder {

        public static final Scheduler INSTANCE = new ComputationScheduler();
    }

    public static final class ThreadPoolWrapperHolder {

        public static final Scheduler INSTANCE = new DefaultScheduler();
    }

    public static final class ThreadPoolHolder {
        public static final Scheduler INSTANCE = new ExecutorScheduler();
    }

    public static final class ExecutorProviderHolder {
        public static final Scheduler INSTANCE = new ThreadScheduler();
    }

}
