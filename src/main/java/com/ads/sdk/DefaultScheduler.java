package com.ads.sdk;

import java.util.concurrent.Executors;

/**
 * Work that mostly waits (files, network): a pool that grows as needed and reuses idle threads.
 */
public final class DefaultScheduler extends PoolScheduler {

    public DefaultScheduler() {
        super(Executors.newCachedThreadPool());
    }
}
