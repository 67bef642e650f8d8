/*
 * Routes debug and error messages through one shared logger whose level filter is OFF by default,
 * so nothing reaches the sink until setLevel lowers it.
 */
package com.ads.sdk;

public class DebugLog {

    public static class InstanceHolder {
        public static final DebugLog INSTANCE = new DebugLog();

        public static DebugLog getInstance() {
            return INSTANCE;
        }
    }

    public static final String TAG = "DebugLog";

    public LogLevel level = LogLevel.OFF;
    public LogSink printer = new AndroidLogger();

    public static synchronized void setLevel(LogLevel newLevel) {
        InstanceHolder.getInstance().level = newLevel;
    }

    public static void debug(String tag, String msg) {
        // Compares by declaration order DEBUG, INFO, ERROR, OFF, so debug output passes only when
        // the level is DEBUG.
        if (InstanceHolder.getInstance().level.compareTo(LogLevel.DEBUG) > 0) {
            return;
        }
        InstanceHolder.getInstance().printer.debug(tag, msg);
    }

    public static void error(String tag, String msg) {
        // Error output passes at DEBUG, INFO or ERROR and is dropped only at OFF.
        if (InstanceHolder.getInstance().level.compareTo(LogLevel.ERROR) > 0) {
            return;
        }
        InstanceHolder.getInstance().printer.error(tag, msg);
    }

    public static void log(String msg) {
        debug(TAG, msg);
    }

    public static void logDebug(String msg) {
        debug(TAG, msg);
    }

    public static void logError(String msg) {
        error(TAG, msg);
    }

    public enum LogLevel {
        DEBUG, INFO, ERROR, OFF
    }

    public interface LogSink {
        void error(String tag, String msg);
        void debug(String tag, String msg);
    }
}
