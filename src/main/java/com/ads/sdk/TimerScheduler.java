/*
 * Delivers a Handler's empty message once after a delay, using a separate java.util.Timer for each
 * call. Each timer is kept in a static map keyed by the handler and message code so it can be
 * cancelled before it fires.
 */
package com.ads.sdk;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class TimerScheduler {
    public static Map<TimerKey,Timer> timers = new HashMap<>();

    public static void schedule(Handler handler, int what, long delay) {
        // Each call starts its own Timer thread, and the cancel inside the task ends that thread
        // after its single run.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                if(handler!=null) {
                    handler.sendEmptyMessage(what);
                }
            }
        }, delay);
        // A later cancel with the same handler and what finds this timer.
        TimerKey key = new TimerKey(handler,what);
        // Scheduling again with the same handler and what replaces the stored timer, so cancel
        // then reaches only the newest one. Entries stay in the map after firing until cancel
        // removes them.
        timers.put(key,timer);
    }

    public static void cancel(Handler handler, int what) {
        // A null handler cancels nothing.
        if(handler!=null) {
            TimerKey key = new TimerKey(handler,what);
            Timer time = timers.get(key);
            if(time!=null) {
                time.cancel();
            }
            timers.remove(key);
        }
    }

    public static class TimerKey {
        public final Handler handler;
        public final int what;

        public TimerKey(Handler handler, int what) {
            this.handler = handler;
            this.what = what;
        }

        @Override
        public boolean equals(Object o) {
            // Handlers match by identity, not by equals, which keeps this in step with
            // identityHashCode below.
            return o instanceof TimerKey && ((TimerKey) o).handler == handler && ((TimerKey) o).what == what;
        }

        @Override
        public int hashCode() {
            // Example: what 3 on a handler whose identity hash is 10 gives 10 * 31 + 3 = 313.
            return System.identityHashCode(handler) * 31 + what;
        }
    }
}
