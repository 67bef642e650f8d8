/*
 * Runs a wrapped Runnable while recording the running thread in runner, clearing it afterwards.
 */
package com.ads.sdk;

public final class TrackedRunnable extends ComputeTask implements Runnable {

    public static final long serialVersionUID = 1811839108042568751L;

    public TrackedRunnable(Runnable runnable) {
        super(runnable);
    }

    @Override
    public void run() {
        runner = Thread.currentThread();
        try {
            runnable.run();
            runner = null;
        } catch (Throwable e) {
            runner = null;
            // On failure the task is marked FINISHED and the throwable goes to CrashReporter
            // without being rethrown.
            lazySet(FINISHED);
            CrashReporter.report(e);
        }
    }
}
