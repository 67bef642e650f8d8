/*
 * Lets callers log at three levels through an interface, each call taking a tag, a message and an
 * optional throwable. AndroidLogger, the one implementation here, forwards each level unchanged to
 * Log.e, Log.v and Log.d respectively.
 */
package com.ads.sdk;

import android.util.Log;

import androidx.annotation.Nullable;

/**
 * Logger interface with error, verbose and debug levels.
 */
public interface Logger5 {

    /**
     * Pass null as the exception when there is no throwable to attach.
     */
    void error(String tag, String message, @Nullable Throwable exception);

    void verbose(String tag, String message, @Nullable Throwable exception);

    void debug(String tag, String message, @Nullable Throwable exception);

    /** Logger implementation that outputs to {@link android.util.Log}. */
    public static class AndroidLogger implements Logger5 {
        @Override
        public void error(String tag, String message, Throwable exception) {
            Log.e(tag, message, exception);
        }

        @Override
        public void verbose(String tag, String message, Throwable exception) {
            Log.v(tag, message, exception);
        }

        @Override
        public void debug(String tag, String message, Throwable exception) {
            Log.d(tag, message, exception);
        }
    }
}
