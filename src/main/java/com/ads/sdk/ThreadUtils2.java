/*
 * Sleeps the calling thread for the given milliseconds and quietly swallows any throwable,
 * including interruption.
 */
package com.ads.sdk;

public class ThreadUtils2 {
    public static void sleep(long millis) {
        try {
            Thread thread = Thread.currentThread();
            thread.sleep(millis);
        } catch (Throwable throwable) {

        }
    }
}
