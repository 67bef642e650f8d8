package com.ads.sdk;

/**
 * Progress of a transfer: the bytes so far, the full length (-1 when unknown), and whether this
 * is the last report.
 */
public interface ProgressCallback1 {

    void onProgress(long progress, long max, boolean done);
}
