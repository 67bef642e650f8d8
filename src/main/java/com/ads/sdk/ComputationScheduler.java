package com.ads.sdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Work that keeps a processor busy: a fixed pool, one thread per processor.
 */
public final class ComputationScheduler extends Scheduler {

    public final ExecutorService executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());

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
