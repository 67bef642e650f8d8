package com.ads.sdk;

import android.util.Log;

/**
 * <p>SDK default trace print</p>
 *
 */
public final class Logger3 {

    /**
     * Lower levels allow more output. debug writes only at VERBOSE; warn writes at VERBOSE or
     * DEBUG. Any level above DEBUG silences both.
     */
    public static int level = Log.VERBOSE;

    /**
     * Log Sink
     */
    public static LogSink logSink = new LogSink.ConsoleLogSink();

    /**
     * Writes a message when the level allows verbose output
     * @param tag   log tag name
     * @param msg   message content
     */
    public static void debug(String tag, String msg) {
        // logSink is cast to ConsoleLogSink, so only that type or a subclass may be assigned. null
        // disables output.
        if (logSink != null && level <= Log.VERBOSE) {
            ((LogSink.ConsoleLogSink) logSink).debug(tag, msg, null);
        }
    }

    /**
     * Writes a message with an exception when the level allows debug output
     * @param tag   log tag name
     * @param msg   message content
     * @param ex    exception
     */
    public static void warn(String tag, String msg, Throwable ex) {
        if (logSink != null && level <= Log.DEBUG) {
            ((LogSink.ConsoleLogSink) logSink).warn(tag, msg, ex);
        }
    }

}
