package com.ads.sdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs the client's enqueued calls on background threads.
 */
public final class Dispatcher2 {
    public ExecutorService executorService;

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
        executorService().execute(call);
    }
}
