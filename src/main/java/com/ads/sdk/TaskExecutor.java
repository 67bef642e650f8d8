/*
 * Lazily created singleton. Its constructor builds four pools through ThreadPools3 but keeps only
 * the default executor, in a static field. execute hands tasks to that executor and ignores null
 * tasks.
 */
package com.ads.sdk;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;

public class TaskExecutor {
    public static volatile TaskExecutor instance;
    /**
     * Static but assigned by the constructor, so it stays null until getInstance has created the
     * instance.
     */
    public static volatile ThreadPoolExecutor executor;

    static {
        // The maps are created but never kept
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
    }

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized(TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }

        return instance;
    }

    public TaskExecutor() {
        ThreadPools3.newApiExecutor();
        ThreadPools3.newLogExecutor();
        executor = ThreadPools3.newDefaultExecutor();
        ThreadPools3.newDelayScheduler();
    }

    /**
     * The task is dropped without notice when it is null or the executor does not exist yet.
     */
    public void execute(PrioritizedTask task) {
        if (task != null) {
            if (executor != null) {
                executor.execute(task);
                return;
            }
        }
    }
}
