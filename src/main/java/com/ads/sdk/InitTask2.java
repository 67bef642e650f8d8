/*
 * Base class for init tasks with dependencies: the constructor sizes a CountDownLatch to the
 * number of declared dependencies, markDone lowers it, and awaitDependencies blocks until it
 * reaches zero. Subclasses override the hooks for async mode, priority, executor and enablement;
 * the defaults describe a synchronous, enabled, non-critical task with priority 10.
 */
package com.ads.sdk;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

public abstract class InitTask2 implements Task {
    public CountDownLatch latch;
    public volatile boolean finished;
    public Context context= null;

    public InitTask2() {
        getClass().getSimpleName();
        this.context = null;
        SdkConfigManager.ensureInitialized();
        int count = getDependencies() == null ? 0 : getDependencies().size();
        // With no dependencies the latch starts at zero, so awaitDependencies returns immediately.
        latch = new CountDownLatch(count);
        this.context =  SdkConfigManager.getContext();
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public boolean isFinished() {
        return finished;
    }

    public List<Class<? extends InitTask2>> getDependencies() {
        return null;
    }

    public void onFlag(boolean status) {
    }

    public void onEvent(TaskEvent taskEvent) {
    }

    /**
     * Each call lowers the count by one; calls made after it reaches zero have no effect.
     */
    public void markDone() {
        latch.countDown();
        String simpleName = getClass().getSimpleName();
        TaskLogger.log(simpleName + " 已经countDown-task");
    }

    public Runnable createRunnable() {
        return null;
    }

    public boolean isAsync() {
        return false;
    }

    public void setAsync(boolean async) {
    }

    public boolean isCritical() {
        return false;
    }

    public void setBlocking(boolean blocking) {
    }

    public int getPriority() {
        return 10;
    }

    public boolean isEnabled() {
        return true;
    }

    public boolean isMainProcess() {
        return false;
    }

    public void awaitDependencies() {
        try {
            latch.await();
            TaskLogger.log(getClass().getSimpleName() + "正在等待task");
        } catch (InterruptedException  e) {
            // On interruption the method returns before the dependencies are done, and the
            // interrupt flag stays cleared.
            e.printStackTrace();
        }
    }

    public ExecutorService getExecutor() {
       return ThreadPools2.getDefaultExecutor();
    }

    public boolean isSkipped() {
        return false;
    }
}
