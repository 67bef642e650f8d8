package com.ads.sdk;

/**
 * Whether the user has picked a file for deleting; only CHECKED files are deleted.
 */
public enum FileStatus {
    UNCHECKED,
    CHECKED
}
