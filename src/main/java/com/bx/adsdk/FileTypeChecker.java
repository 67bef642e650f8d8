package com.bx.adsdk;

/**
 * Which files of QQ's folders count as its pictures: image files by their extension.
 */
public class FileTypeChecker {

    public static boolean isAllowed(String path) {
        String name = path.toLowerCase();
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                || name.endsWith(".gif") || name.endsWith(".webp") || name.endsWith(".bmp");
    }
}
