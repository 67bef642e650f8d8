package com.ads.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * The main thread's handler of the image parts.
 */
public class Threads {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
