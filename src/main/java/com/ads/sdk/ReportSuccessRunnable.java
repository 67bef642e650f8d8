package com.ads.sdk;

/**
 * Tells a report's listener that it was sent.
 */
public final class ReportSuccessRunnable implements Runnable {

    public final ReportTask task;

    public ReportSuccessRunnable(ReportTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.listener != null) {
            task.listener.onSuccess();
        }
    }
}
