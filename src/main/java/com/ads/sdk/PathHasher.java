package com.ads.sdk;

/**
 * The extension of a file path, without the dot and in lower case; "" when it has none.
 */
public class PathHasher {

    public static String getExtension(String path) {
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        return dot > slash ? path.substring(dot + 1).toLowerCase() : "";
    }
}
