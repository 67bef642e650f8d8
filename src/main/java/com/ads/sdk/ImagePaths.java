package com.ads.sdk;

/**
 * The key under which an image layer finds its bitmap in BitmapCache.
 */
public class ImagePaths {
    public static volatile String imagePath;

    public static String getImagePath() {
        return imagePath;
    }

    public static void setImagePath(String path) {
        imagePath = path;
    }
}
