/*
 * Deletes or totals the app's internal and external cache directories, using the external one only
 * when external storage reports the "mounted" state, then formats the total through FileSizer.
 */
package com.ads.sdk;

import android.content.Context;
import android.os.Environment;

public class CacheUtils {
    public static boolean clearCache(Context context) {
        // The internal deletion's result is discarded, so the returned value comes only from the
        // external directory, and an unmounted card gives false even after the internal cache was
        // deleted.
        FileUtils2.deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals("mounted")) {
            return FileUtils2.deleteDir(context.getExternalCacheDir());
        } else {
            return false;
        }
    }

    public static String getCacheSize(Context context) {
        long size = FileUtils2.getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals("mounted")) {
            size += FileUtils2.getFolderSize(context.getExternalCacheDir());
        }
        return FileSizer.formatSize(size);
    }
}
