/*
 * Wraps a Runnable as a Callable that submits itself back to the same executor after each
 * successful run, so the work repeats until released. Two atomic slots hold Futures: futureRef is
 * set from outside through setFuture, and secondFutureRef holds the Future of each resubmission.
 * release swaps both slots to the DISPOSED sentinel and cancels what they held, and any Future set
 * after that is cancelled at once. runningThread lets cancellation skip interrupting a thread that
 * calls release from inside the task.
 */
package com.ads.sdk;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

public final class CancellableTask implements Callable<Void>, Disposable {

    public final Runnable task;
    public final AtomicReference<Future<?>> futureRef;
    public final AtomicReference<Future<?>> secondFutureRef;

    public final ExecutorService executor;

    public Thread runningThread;
    /**
     * Sentinel that marks a slot as released; it is compared by identity and never run.
     */
    public static final FutureTask<Void> DISPOSED = new FutureTask<>(NoOp.RUNNABLE, null);

    public CancellableTask(Runnable task, ExecutorService executor) {
        this.task = task;
        this.futureRef = new AtomicReference<>();
        this.secondFutureRef = new AtomicReference<>();
        this.executor = executor;
    }

    @Override
    public void release() {
        Future<?> f = futureRef.getAndSet(DISPOSED);
        if (f != null && f != DISPOSED) {
            // Interrupts only when the caller is not the thread running call, so a release made
            // from inside task.run does not interrupt itself.
            f.cancel(runningThread != Thread.currentThread());
        }
        f = secondFutureRef.getAndSet(DISPOSED);
        if (f != null && f != DISPOSED) {
            f.cancel(runningThread != Thread.currentThread());
        }
    }

    public void setFuture(Future<?> future) {
        Future<?> f;
        // Compare-and-set loop that retries if another thread changes the slot between get and
        // compareAndSet, and cancels the new future instead once release has run.
        for (; ; ) {
            f = futureRef.get();
            if (f == DISPOSED) {
                future.cancel(runningThread != Thread.currentThread());
                return;
            }
            if (futureRef.compareAndSet(f, future)) {
                return;
            }
        }
    }

    public void setSecondFuture(Future<?> future) {
        Future<?> f;
        for (; ; ) {
            f = secondFutureRef.get();
            if (f == DISPOSED) {
                future.cancel(runningThread != Thread.currentThread());
                return;
            }
            if (secondFutureRef.compareAndSet(f, future)) {
                return;
            }
        }
    }

    @Override
    public boolean isReleased() {
        // Only the first slot is checked, and release sets it to DISPOSED, so this returns true
        // after release.
        return futureRef.get() == DISPOSED;
    }

    @Override
    public Void call() throws Exception {
        runningThread = Thread.currentThread();
        try {
            task.run();
            // The task resubmits itself only when task.run returns normally; an exception ends the
            // repetition and is passed to CrashReporter.
            setSecondFuture(executor.submit(this));
            runningThread = null;
        } catch (Throwable ex) {
            runningThread = null;
            CrashReporter.report(ex);
        }
        return null;
    }
}
