package com.ads.sdk;

/**
 * Paths the junk clean leaves alone: this app's own data folder.
 */
public class PathIgnoreChecker {

    public static boolean isIgnored(String path) {
        return path != null && path.contains("/Android/data/" + ContextHolder.get().getPackageName());
    }
}
