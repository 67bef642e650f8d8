package com.ads.sdk;

/**
 * The last stop of errors that no observer can take any more, and the hook every stream built
 * by the call adapter passes through.
 */
public final class CrashReporter {

    /**
     * An error with nowhere left to go is printed and handed to the current thread's uncaught
     * exception handler.
     */
    public static void report(Throwable error) {
        error.printStackTrace();
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
        if (handler != null) {
            handler.uncaughtException(thread, error);
        }
    }

    /**
     * No hook is installed, so the stream is returned as it is.
     */
    public static <T> Observable<T> wrap(Observable<T> observable) {
        return observable;
    }
}
