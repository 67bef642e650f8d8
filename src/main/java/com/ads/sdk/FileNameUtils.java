package com.ads.sdk;

public class FileNameUtils {
    /**
     * A file name for a url: the MD5 of the url in lowercase hex, so every url gets a fixed,
     * path-safe name of 32 characters.
     */
    public static String generateName(String url) {
        return HashUtils2.md5Hex(url);
    }
}
