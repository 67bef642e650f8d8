package com.ads.sdk;

/**
 * Told on the main thread how a report (ReportTask) ended: code 0 offline, 1 failed.
 */
public interface ReportListener {

    void onSuccess();

    void onError(int code);
}
