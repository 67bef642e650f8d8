/*
 * Watches the main thread from a background HandlerThread. On each run, anrChecker posts
 * markIdleTask to the front of the main queue, then checks on its next run whether the main thread
 * has set idle back. If idle stays false for beatRate checks in a row, it collects stack traces
 * and passes them to anrListener.onError. If the worker itself ran late by more than anrTimeout,
 * it passes that gap to onSuccess. Both threads write idle, and anrChecker does nothing while
 * stopped is true.
 */
package com.ads.sdk;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.util.Map;
import java.util.Set;

public final class AnrTracer {
    public final long anrTimeout;
    /**
     * Number of consecutive checks with the main thread still busy before a stack dump is taken.
     */
    public long beatRate;
    public long beatIntervalMs;
    /**
     * Volatile because markIdleTask sets it on the main thread while anrChecker reads and clears
     * it on the worker thread.
     */
    public volatile boolean idle = true;
    public long lastBeatTime;
    public long beatCount = 0;
    public ResponseListener anrListener;
    public Handler workerHandler;
    public final Runnable anrChecker = new Runnable() {
        @Override
        public final void run() {
            // Returning here without rescheduling ends the check loop.
            if (stopped) return;
            long now = SystemClock.uptimeMillis();
            long elapsed = now - lastBeatTime;
            // lastBeatTime is set at the end of every run, so elapsed is normally about
            // beatIntervalMs and exceeds anrTimeout only when the worker thread itself was held
            // up.
            if (elapsed > anrTimeout && anrListener != null) {
                anrListener.onSuccess(elapsed);
            }
            if (idle) {
                // the main thread sets idle back once it runs markIdleTask
                beatCount = 0L;
                idle = false;
                // Posting to the front means pending messages can't delay the task, so only a main
                // thread stuck in its current message leaves idle false at the next check.
                mainHandler.postAtFrontOfQueue(markIdleTask);
            } else {
                beatCount++;
                // the main thread stayed blocked for beatRate checks in a row
                if (!idle && beatCount >= beatRate && beatCount == beatRate) {
                    StringBuilder sb = new StringBuilder();
                    if (mainThreadOnly) {
                        sb.append(formatThread(mainThread));
                    } else if (!dumpThreads(sb)) {
                        lastBeatTime = SystemClock.uptimeMillis();
                        workerHandler.postDelayed(anrChecker, beatIntervalMs);
                        return;
                    }
                    if (anrListener != null && sb.length() > 0) {
                        anrListener.onError(sb.toString());
                    }
                }
            }
            lastBeatTime = SystemClock.uptimeMillis();
            workerHandler.postDelayed(anrChecker, beatIntervalMs);
        }
    };
    public final Runnable markIdleTask = new Runnable() {

        @Override
        public final void run() {
            idle = true;
        }
    };
    public Application application;
    public HandlerThread handlerThread;

    public boolean mainThreadOnly;

    public final Thread mainThread;

    public boolean stopped = true;

    public final Handler mainHandler;

    /**
     * Writes each thread as name, priority, state and one "  at  " line per frame, with the main
     * thread moved to the front. A main thread absent from the map is formatted separately and
     * still placed first.
     */
    public static boolean dumpThreads(StringBuilder result) {
        Set<Map.Entry<Thread, StackTraceElement[]>> entries = Thread.getAllStackTraces().entrySet();
        if (entries.size() == 0) {
            return false;
        }
        boolean foundMain = false;
        for (Map.Entry<Thread, StackTraceElement[]> entry : entries) {
            Thread thread = entry.getKey();
            StackTraceElement[] stackTrace = entry.getValue();
            if (thread.getId() == Looper.getMainLooper().getThread().getId()) {
                // the main thread's stack goes first
                StringBuilder mainBuilder = new StringBuilder();
                mainBuilder.append(thread.getName()).append(" ").append(thread.getPriority()).append(" ").append(thread.getState()).append('\n');
                for (StackTraceElement element : stackTrace) {
                    String str = element.toString();
                    mainBuilder.append("  at  ").append(str).append('\n');
                }
                mainBuilder.append('\n');
                result.insert(0, mainBuilder);
                foundMain = true;
            } else {
                result.append(thread.getName()).append(" ").append(thread.getPriority()).append(" ").append(thread.getState()).append('\n');
                for (StackTraceElement element : stackTrace) {
                    String str = element.toString();
                    result.append("  at  ").append(str).append('\n');
                }
                result.append('\n');
            }
        }
        if (!foundMain) {
            result.insert(0, formatThread(Looper.getMainLooper().getThread()));
        }
        return true;
    }

    public AnrTracer(Application application, long timeout) {
        this(application, timeout, true);
    }

    public AnrTracer(Application app, long anrTimeout, boolean mainThreadOnly) {
        this.beatRate = 4L;
        this.anrTimeout = anrTimeout;
        this.application = app;
        this.mainThreadOnly = mainThreadOnly;
        // Example: anrTimeout 5000 gives 4000 / 4 = 1000 ms. With anrTimeout 300 the result is 60,
        // so the interval becomes 100 and beatRate becomes 300 / 100 = 3.
        beatIntervalMs = (long) ((float) anrTimeout * 0.8f) / beatRate;
        if (beatIntervalMs < 100L) {
            beatIntervalMs = 100L;
            beatRate = anrTimeout / beatIntervalMs;
        }
        Log.i("Matrix.AnrTracer", "anrTrace, final mAnrBeatTime:" + beatIntervalMs + ", mAnrBeatRate:" + beatRate);
        mainThread = Looper.getMainLooper().getThread();
        mainHandler = new Handler(Looper.getMainLooper());
        handlerThread = new HandlerThread("ANR HANDLER THREAD");
        handlerThread.start();
        workerHandler = new Handler(handlerThread.getLooper());
    }

    /**
     * Same layout as dumpThreads, used for the main-thread-only report.
     */
    public static String formatThread(Thread thread) {
        StringBuilder builder = new StringBuilder();
        StackTraceElement[] stack = thread.getStackTrace();
        builder.append(thread.getName()).append(" ").append(thread.getPriority()).append(" ").append(thread.getState()).append('\n');
        for (StackTraceElement element : stack) {
            builder.append("  at  ").append(element.toString()).append('\n');
        }
        builder.append('\n');
        return builder.toString();
    }
}
