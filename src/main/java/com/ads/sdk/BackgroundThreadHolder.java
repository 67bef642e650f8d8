/*
 * Starts one shared background-priority HandlerThread named "efs-base" the first time this class
 * is loaded, and exposes it for reuse.
 */
package com.ads.sdk;

import android.os.HandlerThread;
import android.os.Process;

/**
 * A holder for a single background thread.
 */
public final class BackgroundThreadHolder {

    public static HandlerThread backgroundThread;

    static {
        backgroundThread = new HandlerThread("efs-base",
                Process.THREAD_PRIORITY_BACKGROUND);
        backgroundThread.start();
    }
}
