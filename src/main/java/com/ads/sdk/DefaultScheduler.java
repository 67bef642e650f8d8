package com.ads.sdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Work that mostly waits (files, network): a pool that grows as needed and reuses idle threads.
 */
public final class DefaultScheduler extends Scheduler {

    public final ExecutorService executor = Executors.newCachedThreadPool();

    @Override
    public Disposable scheduleDirect(Runnable run) {
        return new FutureDisposable(executor.submit(run));
    }

    /**
     * Releasing cancels the work if it has not run yet.
     */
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
