package com.ads.sdk;

/**
 * File names of paths.
 */
public final class FileNameUtil {

    /**
     * The part after the last '/', e.g. "clip.mp4" for "/sdcard/DCIM/clip.mp4".
     */
    public static String getName(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
