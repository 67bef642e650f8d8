package com.ads.sdk;

import android.content.Context;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * The videos kept on disk (files/video-cache) within a CacheConfig: built once, it drops the
 * oldest files beyond the count or size.
 */
public class VideoCacheProxy {

    public final File dir;
    public final CacheConfig config;

    public VideoCacheProxy(File dir, CacheConfig config) {
        this.dir = dir;
        this.config = config;
    }

    public final void trim() {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        long size = 0;
        for (int i = 0; i < files.length; i++) {
            size += files[i].length();
            if (i >= config.maxCount || size > config.maxSize) {
                files[i].delete();
            }
        }
    }

    public static class Builder {
        public final Context context;
        public CacheConfig config = new CacheConfig(20, 50 * 1024 * 1024);

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setConfig(CacheConfig config) {
            this.config = config;
            return this;
        }

        public VideoCacheProxy build() {
            File dir = new File(context.getFilesDir(), "video-cache");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IllegalStateException("no cache folder " + dir);
            }
            VideoCacheProxy proxy = new VideoCacheProxy(dir, config);
            proxy.trim();
            return proxy;
        }
    }
}
