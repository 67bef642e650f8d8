package com.ads.sdk;

import java.util.concurrent.Executors;

/**
 * Work that keeps a processor busy: a fixed pool, one thread per processor.
 */
public final class ComputationScheduler extends PoolScheduler {

    public ComputationScheduler() {
        super(Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors()));
    }
}
