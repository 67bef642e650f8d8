package com.ads.sdk;

import java.util.concurrent.Executors;

/**
 * Work that must run one task at a time, in the order given: a single thread.
 */
public final class ExecutorScheduler extends PoolScheduler {

    public ExecutorScheduler() {
        super(Executors.newSingleThreadExecutor());
    }
}
