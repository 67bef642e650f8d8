/*
 * Static helpers that write to the Android log under one tag. The error and info methods always
 * log. logInfoIfDebug and logDebug only log when debugEnabled is true, which is set at class load
 * from whether an appMemoryClean file exists in external storage.
 */
package com.ads.sdk;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;

public class CleanLogger {

    private static final String TAG = "memory_appclean";

    /**
     * Evaluated once when the class loads, so creating or deleting the flag file later changes
     * nothing unless this field is reassigned.
     */
    public static boolean debugEnabled = isDebugFlagSet();

    public static void logError(Object message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void logInfo(Object message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void logErrorWith(String title, Object message) {
        Log.e(TAG, title + " error:" + message);
    }

    public static void logInfoIfDebug(String title, Object message) {
        if (debugEnabled) {
            Log.i(TAG, title + " " + message);
        }
    }

    public static void logErrorWithStack(String title, Throwable type) {
        Log.e(TAG, title + "\n" + stackTraceToString(type));
    }

    public static void logDebug(Object... messages) {
        if (debugEnabled) {
            StringBuilder msgBuilder = new StringBuilder();
            for (Object msgObj : messages) {
                // Object arrays are printed element by element rather than as an identity string,
                // and every part is followed by a space.
                if (msgObj instanceof Object[]) {
                    msgBuilder.append(Arrays.toString((Object[]) msgObj));
                } else {
                    msgBuilder.append(String.valueOf(msgObj));
                }
                msgBuilder.append(" ");
            }
            Log.d(TAG, msgBuilder.toString());
        }
    }

    public static boolean isDebugFlagSet() {
        try {
            return new File(Environment.getExternalStorageDirectory(), "appMemoryClean").exists();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String stackTraceToString(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
