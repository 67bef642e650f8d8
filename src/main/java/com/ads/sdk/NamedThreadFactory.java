package com.ads.sdk;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Threads named prefix + number (e.g. "dpsdk-api-thread-1") at the given priority.
 */
public class NamedThreadFactory implements ThreadFactory {
    public final AtomicInteger threadNumber = new AtomicInteger(1);
    public final int priority;
    public final String prefix;

    public NamedThreadFactory(int priority, String prefix) {
        this.priority = priority;
        this.prefix = prefix;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, prefix + threadNumber.getAndIncrement());
        thread.setPriority(priority);
        return thread;
    }
}
