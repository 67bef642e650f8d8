/*
 * Builds Android loggers that write info and error messages under a tag, with each message
 * prefixed by the thread id and the calling class and method. createLogger sets the tag first,
 * which rechecks whether debug logging is enabled for that tag. It then sets the caller class name
 * that is used to find the calling stack frame. When logging is disabled for the tag, each info or
 * error call returns without formatting anything.
 */
package com.ads.sdk;

import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

public class LogHelper {

    public interface Logger {
        void error(String format, Object... arguments);

        void error(Throwable throwable, String format, Object... arguments);

        void info(String format, Object... arguments);

        boolean isLoggable();
    }

    public static Logger createLogger(String tag, String callerClassName) {
        AndroidLogger logger = new AndroidLogger();
        logger.setTag(tag);
        logger.setCallerClassName(callerClassName);
        return logger;
    }

    public final static String loggerClassName = AndroidLogger.class.getName();

    public static String getLoggerClassName() {
        return loggerClassName;
    }

    public final static class AndroidLogger implements Logger {

        /**
         * Frames of this class are skipped when naming the caller, and by default it is the
         * logger's own class.
         */
        public String callerClassName = LogHelper.getLoggerClassName();
        public String logTag = "Logs";

        public boolean loggable;

        public AndroidLogger() {
            // The first check uses the default tag, and setTag repeats it so the flag always
            // matches the tag in use.
            loggable = Log.isLoggable(logTag, Log.DEBUG);
        }

        @Override
        public boolean isLoggable() {
            return loggable;
        }

        public void setCallerClassName(String callerClassName) {
            if (!TextUtils.isEmpty(callerClassName)) {
                this.callerClassName = callerClassName;
            }
        }

        public void setTag(String tag) {
            this.logTag = tag;
            this.loggable = Log.isLoggable(logTag, Log.DEBUG);
        }

        @Override
        public void info(String format, Object... arguments) {
            if (loggable) {
                Log.i(logTag, buildMessage(format, arguments));
            }
        }

        @Override
        public void error(String format, Object... arguments) {
            if (loggable) {
                Log.e(logTag, buildMessage(format, arguments));
            }
        }

        @Override
        public void error(Throwable throwable, String format, Object... arguments) {
            if (loggable) {
                Log.e(logTag, buildMessage(format, arguments), throwable);
            }
        }

        public final String buildMessage(String format, Object... arguments) {
            // With no arguments the format string is used as is, so a literal % in it is never
            // parsed.
            String msg = arguments != null && arguments.length > 0
                    ? String.format(Locale.US, format, arguments) : format;
            StackTraceElement[] trace = new Throwable().fillInStackTrace().getStackTrace();

            // The first frame outside the skipped class names the caller
            String caller = "<unknown>";
            // Index 0 is buildMessage and index 1 is the info or error method that called it, so
            // the search starts at 2.
            for (int i = 2; i < trace.length; ++i) {
                if (!trace[i].getClassName().equals(callerClassName)) {
                    String callingClass = trace[i].getClassName();
                    callingClass = callingClass.substring(callingClass.lastIndexOf('.') + 1);
                    // For com.ads.sdk.Foo$Inner the two cuts leave Inner, which gives a caller
                    // such as Inner.run and output like "[1] Inner.run: hello".
                    callingClass = callingClass.substring(callingClass.lastIndexOf('$') + 1);

                    caller = callingClass + "." + trace[i].getMethodName();
                    break;
                }
            }

            return String.format(Locale.US, "[%d] %s: %s",
                    Thread.currentThread().getId(),
                    caller,
                    msg);
        }
    }
}
