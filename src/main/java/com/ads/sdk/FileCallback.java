/*
 * Receives a cache file once it is ready; implementations may throw IOException.
 */
package com.ads.sdk;

import java.io.File;
import java.io.IOException;

public interface FileCallback {
    void onFileReady(File cacheFile) throws IOException;
}
