package com.ads.sdk;

import java.io.File;

/**
 * File name helpers.
 */
public final class FileUtils2 {

    /**
     * The name without its extension, e.g. "song.mp3" gives "song"; a name without a dot is kept
     * whole.
     */
    public static String getTitle(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot > 0 ? fileName.substring(0, dot) : fileName;
    }

    /**
     * Deletes a folder with all it holds (or a single file); true when nothing is left of it.
     */
    public static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        FileDeleter.deleteTree(dir);
        return !dir.exists();
    }

    /**
     * The bytes of all files under a folder; 0 for a missing one.
     */
    public static long getFolderSize(File dir) {
        return dir == null ? 0 : FileSizer.getPathSize(dir.getPath());
    }
}
