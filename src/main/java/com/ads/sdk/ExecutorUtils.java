package com.ads.sdk;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class ExecutorUtils {

    /**
     * Background-priority worker threads named "worker-1", "worker-2", ...
     */
    public static class WorkerThreadFactory implements ThreadFactory {
        public final AtomicInteger count = new AtomicInteger(1);

        @Override
        public Thread newThread(final Runnable runnable) {
            return new Thread(new Runnable() {
                @Override
                public void run() {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                    runnable.run();
                }
            }, "worker-" + count.getAndIncrement());
        }
    }
}
