package com.ads.sdk;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs the client's enqueued calls on background threads and keeps the calls in flight.
 */
public final class Dispatcher2 {
    public ExecutorService executorService;
    public final Deque<RealCall.AsyncCall> runningAsyncCalls = new ArrayDeque<>();
    public final Deque<RealCall> runningSyncCalls = new ArrayDeque<>();

    public synchronized ExecutorService executorService() {
        if (executorService == null) {
            executorService = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(), new ThreadFactory() {
                @Override
                public Thread newThread(Runnable runnable) {
                    Thread thread = new Thread(runnable, "HttpClient2 Dispatcher");
                    thread.setDaemon(false);
                    return thread;
                }
            });
        }
        return executorService;
    }

    public void enqueue(RealCall.AsyncCall call) {
        synchronized (this) {
            runningAsyncCalls.add(call);
        }
        executorService().execute(call);
    }

    public synchronized void executed(RealCall call) {
        runningSyncCalls.add(call);
    }

    public synchronized void finished(RealCall.AsyncCall call) {
        runningAsyncCalls.remove(call);
    }

    public synchronized void finished(RealCall call) {
        runningSyncCalls.remove(call);
    }

    /** Cancels every call in flight. */
    public synchronized void cancelAll() {
        for (RealCall.AsyncCall call : runningAsyncCalls) {
            call.get().cancel();
        }
        for (RealCall call : runningSyncCalls) {
            call.cancel();
        }
    }

    public synchronized int runningCallsCount() {
        return runningAsyncCalls.size() + runningSyncCalls.size();
    }
}
