package com.ads.sdk;

import java.util.concurrent.TimeUnit;

/**
 * Runs work on the calling thread: at once, or after sleeping out its delay.
 */
public final class DirectScheduler extends Scheduler {
    public static final DirectScheduler INSTANCE = new DirectScheduler();

    @Override
    public Disposable scheduleDirect(Runnable run) {
        run.run();
        return EmptyDisposable.INSTANCE;
    }

    @Override
    public Worker createWorker() {
        return new CallerWorker();
    }

    /** Sleeps on the calling thread until each run is due; periodic runs go on until released. */
    public static final class CallerWorker extends Worker {
        public volatile boolean released;

        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            sleep(unit.toMillis(delay));
            if (!released) run.run();
            return this;
        }

        @Override
        public Disposable schedulePeriodically(Runnable run, long initialDelay, long period, TimeUnit unit) {
            sleep(unit.toMillis(initialDelay));
            while (!released) {
                run.run();
                if (released) break;
                sleep(unit.toMillis(period));
            }
            return this;
        }

        public void sleep(long millis) {
            if (millis <= 0) return;
            try {
                Thread.sleep(millis);
            } catch (InterruptedException e) {
                released = true;
                Thread.currentThread().interrupt();
            }
        }

        @Override
        public void release() {
            released = true;
        }

        @Override
        public boolean isReleased() {
            return released;
        }
    }
}
