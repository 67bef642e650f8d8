package com.ads.sdk;

import java.io.File;

/**
 * Deletes a file, or a folder with everything under it.
 */
public class FileDeleter {

    /**
     * True when nothing is left at the path afterwards.
     */
    public static boolean delete(String path) {
        if (path == null) {
            return false;
        }
        deleteTree(new File(path));
        return !new File(path).exists();
    }

    public static void deleteTree(File file) {
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }
}
