/*
 * Keeps one VoiceCache directory under the app's external cache directory and looks up files
 * cached there by the last segment of a URL. init must store a context before the first
 * getInstance call, whose constructor creates the directory.
 */
package com.ads.sdk;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.File;
import java.util.Objects;

@SuppressLint("StaticFieldLeak")
public class VoiceCacheManager {
    public static VoiceCacheManager instance;
    public String baseDir;
    public String folderName = "/VoiceCache"; // 文件夹名称

    public File cacheDir;

    public static Context appContext;

    public VoiceCacheManager() {
        // Throws NullPointerException when external cache storage is unavailable.
        baseDir = Objects.requireNonNull(appContext.getExternalCacheDir()).getAbsolutePath();

        cacheDir = new File(baseDir + folderName);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    public static void init(Context context) {
        appContext = context;
    }

    public static VoiceCacheManager getInstance() {
        if (instance == null) {
            synchronized (VoiceCacheManager.class) {
                if (instance == null) {
                    instance = new VoiceCacheManager();
                }
            }
        }
        return instance;
    }

    public String getCachePath() {
        return baseDir + folderName;
    }

    public String getFileName(String str) {
        // Returns the text after the last '/', e.g. a/b/c.mp3 gives c.mp3; with no slash,
        // lastIndexOf is -1 and the whole string comes back.
        return str.substring(str.lastIndexOf("/") + 1);
    }

    public String getCachedFilePath(String url) {
        String fileName = getFileName(url);
        File file = new File(cacheDir, fileName);
        if (file.exists()) {
            return file.getAbsolutePath();
        } else {
            return null;
        }
    }
}
