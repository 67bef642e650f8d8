/*
 * Resolves and memoizes the SDK cache root, a "dpsdk" folder under the external or internal app
 * cache, and derives the net, img, web-news and vod subfolders from it.
 */
package com.ads.sdk;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public final class CacheDirs {
    /**
     * Once set, this path is returned by every later call, whatever context is passed.
     */
    public static String cacheRoot;

    public static File getNetDir(Context context) {
        return new File(getCacheRoot(context), "net");
    }

    public static String getCacheRoot(Context context) {
        if (!TextUtils.isEmpty(cacheRoot)) {
            return cacheRoot;
        }

        // With no cached root and no context the result is null, so the subfolder getters then
        // build relative paths such as plain "net".
        if (context == null) {
            return null;
        }

        // 外部存储已挂载或不可移除时优先使用外部缓存目录
        boolean preferExternal = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable();

        File file = null;
        if (preferExternal) {
            file = context.getExternalCacheDir();
        }

        // getExternalCacheDir can return null, so the internal cache directory is the fallback.
        if (file == null) {
            file = context.getCacheDir();
        }

        File root = new File(file, "dpsdk");
        cacheRoot = root.getAbsolutePath();
        if (!root.exists()) {
            root.mkdirs();
        }

        return cacheRoot;
    }

    public static File getImgDir(Context context) {
        return new File(getCacheRoot(context), "img");
    }

    public static File getWebNewsDir(Context context) {
        return new File(getCacheRoot(context), "web-news");
    }

    public static File getVodDir(Context context) {
        return new File(getCacheRoot(context), "vod");
    }
}
