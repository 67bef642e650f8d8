/*
 * A shared scheduled executor with one core thread, created when first requested; its
 * DiscardPolicy silently drops tasks that are rejected after shutdown instead of throwing.
 */
package com.ads.sdk;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class DiscardingScheduler extends ScheduledThreadPoolExecutor {
    public static DiscardingScheduler getInstance() {
        return SingletonHolder.getInstance();
    }

    public static final class SingletonHolder {
        public static final DiscardingScheduler INSTANCE = new DiscardingScheduler();

        public static DiscardingScheduler getInstance() {
            return INSTANCE;
        }
    }

    public DiscardingScheduler() {
        // With one core thread, scheduled tasks run one at a time in order of their due time.
        super(1, new DiscardPolicy());
    }
}
