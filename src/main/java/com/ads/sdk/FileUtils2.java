package com.ads.sdk;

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
}
