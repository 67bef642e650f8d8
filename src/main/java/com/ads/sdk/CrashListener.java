/*
 * Declares a callback that receives an uncaught throwable and its thread, returning a boolean.
 */
package com.ads.sdk;

public interface CrashListener {
    boolean onUncaughtException(Throwable ex, Thread thread);
}
