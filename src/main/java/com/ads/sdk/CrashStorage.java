package com.ads.sdk;

import android.content.Context;

import java.io.File;

/**
 * The app's storage as a crash report tells it: free and total bytes of its data directory.
 */
public class CrashStorage {

    public final File dir;

    public CrashStorage(Context context) {
        this.dir = context.getFilesDir();
    }

    public long getFreeSpace() {
        return dir.getFreeSpace();
    }

    public long getTotalSpace() {
        return dir.getTotalSpace();
    }
}
