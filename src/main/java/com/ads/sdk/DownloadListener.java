package com.ads.sdk;

import java.io.File;

/**
 * Progress (0-100) and the outcome of a download.
 */
public interface DownloadListener {

    void onProgress(int currentProgess);

    void onComplete(File file);

    void onError(Exception error);
}
