package com.ads.sdk;

/**
 * Called once before the shared schedulers are handed out. Their pools are plain executors that
 * start their threads on first use, so there is nothing to prepare.
 */
public final class SchedulerLoader {

    public static void load() {
    }
}
