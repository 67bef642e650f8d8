package com.ads.sdk;

/**
 * A task given to a scheduler: when it was handed in and the scheduler it belongs to.
 */
public abstract class ScheduledTask implements Runnable {
    public final long submissionTime;
    public final Scheduler3 scheduler;

    public ScheduledTask(long submissionTime, Scheduler3 scheduler) {
        this.submissionTime = submissionTime;
        this.scheduler = scheduler;
    }
}
