/*
 * Creates threads named prefix-N, holding the counter N in the AtomicLong it extends, and gives
 * each thread the configured priority. The daemon flag only chooses whether the NonBlockingThread
 * subclass is used.
 */
package com.ads.sdk;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class RxThreadFactory extends AtomicLong implements ThreadFactory {

    public static final long serialVersionUID = -7789753024099756196L;

    public final String prefix;

    public final int priority;

    public final boolean daemonThreads;

    public RxThreadFactory(String prefix) {
        this(prefix, Thread.NORM_PRIORITY, false);
    }


    public RxThreadFactory(String prefix, int priority) {
        this(prefix, priority, false);
    }


    public RxThreadFactory(String prefix, int priority, boolean daemonThreads) {
        this.prefix = prefix;
        this.priority = priority;
        this.daemonThreads = daemonThreads;
    }

    @Override
    public Thread newThread(Runnable r) {
        // incrementAndGet is atomic, so concurrent calls get distinct numbers; the first thread is
        // named prefix-1.
        String name = prefix + '-' + incrementAndGet();
        Thread t;
        if (daemonThreads) {
            t = new NonBlockingThread(r, name);
        } else {
            t = new Thread(r, name);
        }
        // Throws IllegalArgumentException if priority lies outside Thread.MIN_PRIORITY to
        // Thread.MAX_PRIORITY.
        t.setPriority(priority);
        // Every thread is made a daemon, whichever class was chosen above.
        t.setDaemon(true);
        return t;
    }

    @Override
    public String toString() {
        return "RxThreadFactory[" + prefix + "]";
    }

    public static final class NonBlockingThread extends Thread {
        public NonBlockingThread(Runnable run, String name) {
            super(run, name);
        }
    }
}
