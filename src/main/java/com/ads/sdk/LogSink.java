package com.ads.sdk;

import android.util.Log;

/**
 * Where Logger3 writes its trace lines.
 */
public interface LogSink {

    /**
     * Writes to logcat: debug lines at debug level, warnings at warn level.
     */
    class ConsoleLogSink implements LogSink {
        public void debug(String tag, String msg, Throwable tr) {
            Log.d(tag, String.valueOf(msg), tr);
        }

        public void warn(String tag, String msg, Throwable tr) {
            Log.w(tag, String.valueOf(msg), tr);
        }
    }
}
