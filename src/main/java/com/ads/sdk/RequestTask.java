package com.ads.sdk;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A task of PriorityThreadPool: it runs before tasks of lower priority, and in the order it was
 * made among tasks of its own priority.
 */
public abstract class RequestTask implements Runnable {
    public static final AtomicInteger SEQUENCE = new AtomicInteger();

    public final LoadRequest.Priority priority;
    public final int sequence = SEQUENCE.getAndIncrement();

    public RequestTask(LoadRequest.Priority priority) {
        this.priority = priority;
    }

    public LoadRequest.Priority getPriority() {
        return priority;
    }
}
