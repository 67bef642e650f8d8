/*
 * Accepts a file only when its size is at most a fixed positive limit.
 */
package com.ads.sdk;

import java.io.File;

public class MaxSizeLimiter extends FileSizeLimiter {
    public final long maxSize;

    public MaxSizeLimiter(long maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("Max size must be positive number!");
        }

        this.maxSize = maxSize;
    }


    /**
     * Only the size is checked: with maxSize 1024, a size of 1024 passes and 1025 fails; the file
     * and the count are ignored.
     */
    @Override
    public boolean accept(File newFile, long newFileSize, int totalFileCount) {
        return newFileSize <= maxSize;
    }
}
