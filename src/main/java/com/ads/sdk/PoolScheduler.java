package com.ads.sdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * A Scheduler that runs work on a thread pool; releasing cancels the work if it has not run yet.
 */
public class PoolScheduler extends Scheduler {

    public final ExecutorService executor;

    public PoolScheduler(ExecutorService executor) {
        this.executor = executor;
    }

    @Override
    public Disposable scheduleDirect(Runnable run) {
        return new FutureDisposable(executor.submit(run));
    }

    public static final class FutureDisposable implements Disposable {
        public final Future<?> future;

        public FutureDisposable(Future<?> future) {
            this.future = future;
        }

        @Override
        public void release() {
            future.cancel(false);
        }

        @Override
        public boolean isReleased() {
            return future.isCancelled();
        }
    }
}
