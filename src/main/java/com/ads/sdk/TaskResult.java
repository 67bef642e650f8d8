package com.ads.sdk;

/**
 * What claiming a task gave: the money, and the task's daily and total counts after it.
 */
public class TaskResult {

    public int money;
    public int dailyCount;
    public int globalCount;

    public TaskResult(int money) {
        this.money = money;
    }

    public TaskResult(int money, int dailyCount, int globalCount) {
        this.money = money;
        this.dailyCount = dailyCount;
        this.globalCount = globalCount;
    }
}
