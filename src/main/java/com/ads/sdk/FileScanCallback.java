/*
 * Hooks a file scan calls per file, per scanned file, and once at the end.
 */
package com.ads.sdk;

import java.io.File;

public interface FileScanCallback {
    void onFinish(AdRequest request);

    boolean scanFile(File file, AdRequest request);

    void onFileScanned(File file);
}
