/*
 * Sends error messages to a replaceable static sink, which by default writes them to Android's
 * error log under the tag Logger. Null messages are dropped, and the default level check accepts
 * levels 4 and above, so Log.ERROR passes.
 */
package com.ads.sdk;

import android.util.Log;

public class Logger4 {

    /**
     * Public and mutable, so another LogSink can be swapped in for all later calls.
     */
    public static LogSink sink = AndroidLogSink.Holder.INSTANCE;


    public static void logError(String msg) {
        if (msg == null) {
            return;
        }
        if (sink.isLoggable(Log.ERROR)) {
            sink.write("Logger", msg);
        }
    }

    public static int getLevel4() {
        return 4;
    }

    public static abstract class LogSink {

        public abstract void write(String tag, String msg);

        public boolean isLoggable(int level) {
            return getLevel4() <= level;
        }
    }

    public static final class AndroidLogSink extends LogSink {

        private AndroidLogSink() {
        }

        @Override
        public void write(String tag, String msg) {
            Log.e(tag, msg);
        }

        public static class Holder {
            public static final AndroidLogSink INSTANCE = new AndroidLogSink();
        }
    }
}
