package com.ads.sdk;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Runs work on some thread; the returned Disposable takes back work that has not run yet.
 */
public abstract class Scheduler {

    public abstract Disposable scheduleDirect(Runnable run);

    /**
     * A worker whose delayed runs are timed on a shared timer thread and then handed to
     * {@link #scheduleDirect}.
     */
    public Worker createWorker() {
        return new TimedWorker(this);
    }

    /** Runs the task after the initial delay, then once per period, until released. */
    public Disposable schedulePeriodicallyDirect(Runnable run, long initialDelay, long period, TimeUnit unit) {
        return createWorker().schedulePeriodically(run, initialDelay, period, unit);
    }

    /** Runs tasks of one user of a scheduler; releasing it takes back all of them. */
    public abstract static class Worker implements Disposable {

        public abstract Disposable schedule(Runnable run, long delay, TimeUnit unit);

        public Disposable schedulePeriodically(Runnable run, long initialDelay, long period, TimeUnit unit) {
            return new PeriodicTask(this, run, initialDelay, period, unit);
        }
    }

    /** Each run schedules the next one, a period after the previous start, while not released. */
    public static final class PeriodicTask implements Runnable, Disposable {
        public final Worker worker;
        public final Runnable run;
        public final long periodNanos;
        public long nextStartNanos;
        public volatile boolean released;
        public volatile Disposable current;

        public PeriodicTask(Worker worker, Runnable run, long initialDelay, long period, TimeUnit unit) {
            this.worker = worker;
            this.run = run;
            this.periodNanos = unit.toNanos(period);
            this.nextStartNanos = System.nanoTime() + unit.toNanos(initialDelay);
            this.current = worker.schedule(this, initialDelay, unit);
        }

        @Override
        public void run() {
            if (released) return;
            run.run();
            if (released) return;
            nextStartNanos += periodNanos;
            long delay = Math.max(0, nextStartNanos - System.nanoTime());
            current = worker.schedule(this, delay, TimeUnit.NANOSECONDS);
        }

        @Override
        public void release() {
            released = true;
            Disposable d = current;
            if (d != null) d.release();
        }

        @Override
        public boolean isReleased() {
            return released;
        }
    }

    /** Times delayed runs on one daemon thread and hands them to the scheduler when due. */
    public static final class TimedWorker extends Worker {
        public static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(
                new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable runnable) {
                        Thread thread = new Thread(runnable, "Scheduler-timer");
                        thread.setDaemon(true);
                        return thread;
                    }
                });

        public final Scheduler scheduler;
        public volatile boolean released;

        public TimedWorker(Scheduler scheduler) {
            this.scheduler = scheduler;
        }

        @Override
        public Disposable schedule(final Runnable run, long delay, TimeUnit unit) {
            final Disposable[] handed = new Disposable[1];
            final ScheduledFuture<?> timed = TIMER.schedule(new Runnable() {
                @Override
                public void run() {
                    if (!released) handed[0] = scheduler.scheduleDirect(run);
                }
            }, delay, unit);
            return new Disposable() {
                @Override
                public void release() {
                    timed.cancel(false);
                    Disposable d = handed[0];
                    if (d != null) d.release();
                }

                @Override
                public boolean isReleased() {
                    return timed.isCancelled();
                }
            };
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
