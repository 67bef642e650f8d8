package com.ads.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * The scheduler that runs work on the main (UI) thread, in the order it was given.
 */
public final class ThreadSchedulers {

    public static final Scheduler MAIN_THREAD = new HandlerScheduler(new Handler(Looper.getMainLooper()));

    public static Scheduler mainThread() {
        return MAIN_THREAD;
    }

    public static final class HandlerScheduler extends Scheduler {
        public final Handler handler;

        public HandlerScheduler(Handler handler) {
            this.handler = handler;
        }

        @Override
        public Disposable scheduleDirect(final Runnable run) {
            final ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
            handler.post(scheduled);
            return scheduled;
        }
    }

    public static final class ScheduledRunnable implements Runnable, Disposable {
        public final Handler handler;
        public final Runnable run;
        public volatile boolean released;

        public ScheduledRunnable(Handler handler, Runnable run) {
            this.handler = handler;
            this.run = run;
        }

        @Override
        public void run() {
            run.run();
        }

        @Override
        public void release() {
            released = true;
            handler.removeCallbacks(this);
        }

        @Override
        public boolean isReleased() {
            return released;
        }
    }
}
