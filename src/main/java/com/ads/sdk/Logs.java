package com.ads.sdk;

import android.util.Log;

import java.util.Locale;

/**
 * Error log of the image requests, with String.format arguments.
 */
public class Logs {
    public static final String TAG = "ImageRequest";

    public static void error(String format, Object... args) {
        Log.e(TAG, String.format(Locale.US, format, args));
    }
}
