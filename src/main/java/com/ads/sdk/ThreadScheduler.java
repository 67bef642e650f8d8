package com.ads.sdk;

import java.util.concurrent.FutureTask;

/**
 * Each piece of work gets a new thread of its own.
 */
public final class ThreadScheduler extends Scheduler {

    @Override
    public Disposable scheduleDirect(Runnable run) {
        final FutureTask<Void> task = new FutureTask<Void>(run, null);
        new Thread(task).start();
        return new PoolScheduler.FutureDisposable(task);
    }
}
