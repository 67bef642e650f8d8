package com.ads.sdk;

import java.io.File;

/**
 * Where configs pushed to the device are looked for: the app's external cache folder, or its
 * internal one when there is no external storage.
 */
public class CacheDirProvider {
    public static File get() {
        File dir = ApplicationHolder.get().getExternalCacheDir();
        return dir != null ? dir : ApplicationHolder.get().getCacheDir();
    }
}
