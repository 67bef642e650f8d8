/*
 * Resolves file names to File objects and loads bitmaps from them: absolute paths are used as they
 * are, and other names are passed to FileLocator with the context.
 */
package com.ads.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.util.UUID;

public class ImageFileUtils {

    public static boolean exists2(Context con, String filename) {
        return getFile(con, filename).exists();
    }

    public static Bitmap loadBitmap(Context con, String filename) {
        final File file = getFile(con, filename);
        // A missing file returns null without attempting a decode.
        if (!file.exists()) return null;

        return BitmapDecoder.decodeFile(file.getAbsolutePath());
    }

    public static File createTempFile(Context con) {
        // The random UUID name is resolved like any relative name; the file itself is not created
        // here.
        return getFile(con, UUID.randomUUID().toString());
    }

    public static boolean isExternalStorageMounted() {
        String status = Environment.getExternalStorageState();
        return (status != null && status.equals(Environment.MEDIA_MOUNTED));
    }


    public static File getFile(Context con, String name) {
        return name.startsWith("/")
                ? new File(name)
                : FileLocator.locate(con, name);
    }

}
