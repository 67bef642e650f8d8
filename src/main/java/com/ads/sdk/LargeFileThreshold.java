package com.ads.sdk;

/**
 * From this size on a file counts as a big file: 10 MB.
 */
public class LargeFileThreshold {
    public static final long BYTES = 10L * 1024 * 1024;
}
