package com.ads.sdk;

import android.content.Context;

import java.io.File;

public class FileLocator {
    public static final String DIR = "image_cache";

    /**
     * The cache file for a name (an image's url): the name's MD5 inside the app's cache folder, so
     * any url maps to one safe file name.
     */
    public static File locate(Context context, String name) {
        File dir = new File(context.getCacheDir(), DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, FileNameUtils.generateName(name));
    }
}
