package com.ads.sdk;

/**
 * Tells a report's listener that it failed, with the code.
 */
public final class ReportErrorRunnable implements Runnable {

    public final ReportTask task;
    public final int code;

    public ReportErrorRunnable(ReportTask task, int code) {
        this.task = task;
        this.code = code;
    }

    @Override
    public void run() {
        if (task.listener != null) {
            task.listener.onError(code);
        }
    }
}
