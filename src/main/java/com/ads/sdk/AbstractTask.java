package com.ads.sdk;

import org.json.JSONException;

/**
 * A task of the tracker's worker loop (EventManager, message 6): work() runs it once it is due
 * and returns when it is due next: its interval after a run that did its work, else the next of
 * its retry intervals. A stopped task is finished and left out of the loop.
 */
public abstract class AbstractTask {

    public final EventManager eventManager;
    public volatile boolean stopped;
    public long nextTime;
    public int failCount;
    /**
     * Set by prepare(): work that runs meanwhile (a batch stored while the sender posts) leaves
     * the task due at once instead of at its next interval.
     */
    public boolean prepared;

    public AbstractTask(EventManager eventManager) {
        this.eventManager = eventManager;
    }

    public abstract String getName();

    public abstract long getIntervalMillis();

    public abstract long[] getRetryIntervals();

    /**
     * Whether the work needs the network: without one it waits for its next retry.
     */
    public abstract boolean isEnabled();

    /**
     * The task's work; true when it is done until the next interval.
     */
    public abstract boolean execute() throws JSONException;

    public boolean isFinished() {
        return stopped;
    }

    public void setStop(boolean stop) {
        this.stopped = stop;
    }

    /**
     * Makes the task due at once.
     */
    public synchronized void prepare() {
        prepared = true;
        nextTime = 0L;
    }

    public final long work() {
        long now = System.currentTimeMillis();
        if (now < nextTime) {
            return nextTime;
        }
        synchronized (this) {
            prepared = false;
        }
        boolean done = false;
        if (!isEnabled() || eventManager.dispatcher.isNetworkAllowed()) {
            try {
                done = execute();
            } catch (Exception e) {
                DebugLogger.logException(getName() + " failed", e);
            }
        }
        long next;
        if (done) {
            failCount = 0;
            next = System.currentTimeMillis() + getIntervalMillis();
        } else {
            long[] retries = getRetryIntervals();
            next = System.currentTimeMillis() + retries[failCount++ % retries.length];
        }
        synchronized (this) {
            nextTime = prepared ? 0L : next;
        }
        DebugLogger.log(getName() + " worked:" + done, null);
        return nextTime;
    }
}
