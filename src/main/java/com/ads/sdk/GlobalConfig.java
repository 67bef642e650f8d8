package com.ads.sdk;

import android.content.Context;

import java.io.File;

/**
 * Settings of the request queues: the URL rewriter (none unless set) and the cache folder.
 */
public final class GlobalConfig {
    public static volatile UrlRewriter urlRewriter;

    public static UrlRewriter getUrlRewriter() {
        return urlRewriter;
    }

    public static File getCacheDir(Context context) {
        return context.getCacheDir();
    }
}
