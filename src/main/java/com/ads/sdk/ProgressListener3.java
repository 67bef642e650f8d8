package com.ads.sdk;

/**
 * Listener for progress updates.
 */
public interface ProgressListener3 {
    /**
     * Reports bytes received so far against the content length.
     */
    void onProgress(long downloadBytes, long contentLength);
}
