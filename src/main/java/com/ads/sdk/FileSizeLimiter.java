package com.ads.sdk;

import java.io.File;

/**
 * Decides whether a file may be added, from its size and the number of files already there.
 */
public abstract class FileSizeLimiter {

    public abstract boolean accept(File newFile, long newFileSize, int totalFileCount);
}
