package com.ads.sdk;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A runnable handed to an executor, disposable through the Future it gets. FINISHED marks a run
 * that ended, DISPOSED a task released before or while it ran; the running thread is interrupted
 * only when another thread releases it.
 */
public abstract class ComputeTask extends AtomicReference<Future<?>> implements Disposable {
    public static final long serialVersionUID = 1811839108042568751L;
    public static final FutureTask<Void> FINISHED = new FutureTask<>(NoOp.RUNNABLE, null);
    public static final FutureTask<Void> DISPOSED = new FutureTask<>(NoOp.RUNNABLE, null);

    public final Runnable runnable;
    public Thread runner;

    public ComputeTask(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void release() {
        Future<?> f = get();
        if (f != FINISHED && f != DISPOSED) {
            if (compareAndSet(f, DISPOSED)) {
                if (f != null) {
                    f.cancel(runner != Thread.currentThread());
                }
            }
        }
    }

    @Override
    public final boolean isReleased() {
        Future<?> f = get();
        return f == FINISHED || f == DISPOSED;
    }

    /** Keeps the future, or cancels it at once when the task was already released. */
    public final void setFuture(Future<?> future) {
        for (;;) {
            Future<?> f = get();
            if (f == FINISHED) {
                break;
            }
            if (f == DISPOSED) {
                future.cancel(runner != Thread.currentThread());
                break;
            }
            if (compareAndSet(f, future)) {
                break;
            }
        }
    }
}
