/*
 * Adapts a ComputeTask's Runnable into a Callable. It records the running thread and runs the
 * task. Afterwards, even if the run throws, it marks the task FINISHED and clears the thread.
 */
package com.ads.sdk;

import java.util.concurrent.Callable;

public final class RunnableFutureTask extends ComputeTask implements Callable<Void> {
    public static final long serialVersionUID = 1811839108042568751L;

    public RunnableFutureTask(Runnable runnable) {
        super(runnable);
    }

    @Override
    public Void call() throws Exception {
        runner = Thread.currentThread();
        try {
            runnable.run();
        } finally {
            lazySet(ComputeTask.FINISHED);
            runner = null;
        }
        return null;
    }
}
