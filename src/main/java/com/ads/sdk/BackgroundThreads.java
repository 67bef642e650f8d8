/*
 * Lazily creates one shared background HandlerThread and a Handler bound to its looper;
 * double-checked locking on the class means concurrent first callers start only one thread.
 */
package com.ads.sdk;

import android.os.Handler;
import android.os.HandlerThread;

public class BackgroundThreads {

    public static volatile HandlerThread backgroundThread = null;
    public static volatile Handler backgroundHandler = null;

    public static HandlerThread getBackgroundThread() {
        if (null == backgroundThread) {
            synchronized (BackgroundThreads.class) {
                if (null == backgroundThread) {
                    HandlerThread thread = new HandlerThread("default_npth_thread");
                    thread.start();
                    // The handler is assigned before the thread field, so a caller that sees a
                    // non-null thread also sees the handler.
                    backgroundHandler = new Handler(thread.getLooper());
                    backgroundThread = thread;
                }
            }
        }
        return backgroundThread;
    }

    public static Handler getBackgroundHandler() {
        if (null == backgroundHandler) {
            getBackgroundThread();
        }
        return backgroundHandler;
    }

}
