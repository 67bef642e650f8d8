/*
 * Callback for a download that reports progress, the finished file, or the failure.
 */
package com.ads.sdk;

import java.io.File;

public interface DownloadCallback {
    void onProgress(int progress);

    void onComplete(File file);

    void onError(Exception ex);
}
