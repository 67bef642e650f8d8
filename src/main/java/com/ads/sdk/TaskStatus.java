package com.ads.sdk;

/**
 * A task's state: 101 can be claimed, 601 done for now.
 */
public class TaskStatus {

    public final int status;

    public TaskStatus(int status) {
        this.status = status;
    }
}
