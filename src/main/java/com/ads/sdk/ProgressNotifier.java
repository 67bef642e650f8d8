/*
 * Turns raw progress callbacks into start, update and end calls delivered through a
 * ProgressHandler created in the constructor. onProgress sends a start message on its first call,
 * throttled updates at most once per 100 ms and an end message when done is true, unless
 * isCancelled returns true. ProgressHandler extends WeakMainHandler and passes each callback to
 * the matching notifier method along with its stored taskId; subclasses must implement onEnd and
 * may override onStart and onUpdate.
 */
package com.ads.sdk;

import android.os.Handler;
import android.os.Message;

public abstract class ProgressNotifier implements ProgressCallback1 {

    public int taskId;
    public Handler handler;
    public boolean progressStarted;
    public long lastNotifyTime;
    public boolean cancelled;

    public ProgressNotifier() {
        this.progressStarted = false;
        this.lastNotifyTime = System.currentTimeMillis();
        this.taskId = this.taskId;
        this.cancelled = false;
        // The handler gets whatever value taskId holds at construction time.
        this.handler = new ProgressNotifier.ProgressHandler(this, taskId);
    }

    @Override
    public void onProgress(long progress, long max, boolean done) {
        if (this.isCancelled()) {
            return;
        }

        if (!this.progressStarted) {
            this.progressStarted = true;
            // Resetting the timestamp here means the first call sends a start but no update: calls
            // at 0 ms and 50 ms send only the start, and one at 120 ms sends an update.
            this.lastNotifyTime = System.currentTimeMillis();

            Message startM = Message.obtain();
            startM.obj = new ProgressModel(progress, max, done);
            // The codes are 2 for the first report, 1 for a throttled update and 3 for the final
            // report.
            startM.what = 2;
            this.handler.sendMessage(startM);
        }

        if (System.currentTimeMillis() - this.lastNotifyTime >= 100L) {
            this.lastNotifyTime = System.currentTimeMillis();
            Message process = Message.obtain();
            process.obj = new ProgressModel(progress, max, done);
            process.what = 1;
            this.handler.sendMessage(process);
        }

        // The end message bypasses the throttle, so a done call can send an update and an end, or
        // even start, update and end on a first call.
        if (done) {
            Message stopM = Message.obtain();
            stopM.obj = new ProgressModel(progress, max, done);
            stopM.what = 3;
            this.handler.sendMessage(stopM);
        }

    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    public void onUpdate(int taskId , long progress, long max, boolean done) {

    }

    public void onStart(int taskId,long progress, long max, boolean done) {

    }

    public abstract void onEnd(int taskId,long progress, long max, boolean done);

    public static class ProgressHandler extends WeakMainHandler<ProgressNotifier> {
        public int taskId;

        public ProgressHandler(ProgressNotifier classInstance, int taskId) {
            super(classInstance);
            this.taskId = taskId;
        }

        @Override
        public void onTypeOne(ProgressNotifier classInstance, long progress, long max, boolean done) {
            // The instance can be null, so each callback checks before forwarding.
            if (classInstance != null) {
                classInstance.onUpdate(taskId,progress, max, done);
            }

        }

        @Override
        public void onTypeTwo(ProgressNotifier classInstance, long progress, long max, boolean done) {
            if (classInstance != null) {
                classInstance.onStart(taskId,progress, max, done);
            }

        }

        @Override
        public void onTypeThree(ProgressNotifier classInstance, long progress, long max, boolean done) {
            if (classInstance != null) {
                classInstance.onEnd(taskId,progress, max, done);
            }

        }
    }

}
