package com.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import org.junit.Test;

/**
 * The coroutine-like copy: handlers attached to a job run when it is cancelled, and a dispatcher
 * resumes continuations on its own thread.
 */
public class CoroutineJobTest {

    @Test
    public void cancellingAJobCallsItsHandlersOnce() {
        CancellableJob job = new CancellableJob();
        List<Throwable> seen = new ArrayList<>();
        new CancelInvoker(job, cause -> {
            seen.add(cause);
            return Unit.INSTANCE;
        }).attach();

        assertTrue(job.isActive());
        job.cancel(null);
        job.cancel(new CancellationException("again"));

        assertFalse(job.isActive());
        assertEquals(1, seen.size());
        assertTrue(seen.get(0) instanceof CancellationException);

        new CancelInvoker(job, cause -> {
            seen.add(cause);
            return Unit.INSTANCE;
        }).attach();
        assertEquals("a handler attached after the cancel runs at once", 2, seen.size());
    }

    @Test
    public void aDispatcherResumesTheContinuationOnItsThread() throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            ContinuationDispatcher dispatcher = new ContinuationDispatcher() {
                @Override
                public void dispatch(CoroutineContext context, Runnable runnable) {
                    executor.execute(runnable);
                }
            };
            CountDownLatch resumed = new CountDownLatch(1);
            Object[] outcome = new Object[2];
            Continuation<String> target = new Continuation<String>() {
                @Override
                public CoroutineContext getContext() {
                    return dispatcher;
                }

                @Override
                public void resumeWith(Object result) {
                    outcome[0] = result;
                    outcome[1] = Thread.currentThread();
                    resumed.countDown();
                }
            };

            Continuation<String> intercepted = dispatcher.interceptContinuation(target);
            intercepted.resumeWith("ready");

            assertTrue(resumed.await(5, TimeUnit.SECONDS));
            assertEquals("ready", outcome[0]);
            assertNotSame(Thread.currentThread(), outcome[1]);
            assertSame(dispatcher, intercepted.getContext());
        } finally {
            executor.shutdownNow();
        }
    }
}
