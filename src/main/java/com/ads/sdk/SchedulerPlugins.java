package com.ads.sdk;

import java.util.concurrent.Callable;

/**
 * Builds the shared schedulers from their callables. The on* hooks are where a replacement
 * scheduler would be put in; the app installs none, so they hand the scheduler back unchanged.
 */
public final class SchedulerPlugins {

    public static Scheduler initDefaultScheduler(Callable<Scheduler> callable) {
        return callRequireNonNull(callable);
    }

    public static Scheduler initComputationScheduler(Callable<Scheduler> callable) {
        return callRequireNonNull(callable);
    }

    public static Scheduler initExecutorScheduler(Callable<Scheduler> callable) {
        return callRequireNonNull(callable);
    }

    public static Scheduler initThreadScheduler(Callable<Scheduler> callable) {
        return callRequireNonNull(callable);
    }

    public static Scheduler onDefaultScheduler(Scheduler scheduler) {
        return scheduler;
    }

    public static Scheduler onComputationScheduler(Scheduler scheduler) {
        return scheduler;
    }

    public static Scheduler onExecutorScheduler(Scheduler scheduler) {
        return scheduler;
    }

    public static Scheduler callRequireNonNull(Callable<Scheduler> callable) {
        try {
            Scheduler scheduler = callable.call();
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return scheduler;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
