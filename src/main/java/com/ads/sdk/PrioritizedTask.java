package com.ads.sdk;

import java.util.UUID;

/**
 * Base class for prioritized tasks.
 */

public abstract class PrioritizedTask implements Runnable, Comparable<PrioritizedTask> {

    /**
     * Higher values sort first. For example, a task with priority 9 compares as less than one with
     * 5, so a PriorityQueue returns it earlier. Equal priorities compare as 0, so their order is
     * not fixed.
     */
    public int priority = 5;

    public PrioritizedTask() {
        String uuid = UUID.randomUUID().toString() + "-" + String.valueOf(System.nanoTime());
    }

    public int getPriority() {
        return priority;
    }

    @Override
    public int compareTo(PrioritizedTask another) {
        // We want larger priority values to be "less than" smaller priority
        // ones so head of queue is highest priority etc.
        if (this.getPriority() < another.getPriority()) {
            return 1;
        }
        if (this.getPriority() > another.getPriority()) {
            return -1;
        }
        return 0;
    }
}
