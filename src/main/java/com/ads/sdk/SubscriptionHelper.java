package com.ads.sdk;

/**
 * Checks of the backpressured subscribers: one upstream link each, positive requests only.
 */
public final class SubscriptionHelper {

    /** True when next may be taken; a second link is cancelled and reported. */
    public static boolean validate(ProgressUpdate current, ProgressUpdate next) {
        if (next == null) {
            CrashReporter.report(new NullPointerException("next is null"));
            return false;
        }
        if (current != null) {
            next.cancel();
            CrashReporter.report(new IllegalStateException("Subscription already set!"));
            return false;
        }
        return true;
    }

    public static boolean validateRequest(long n) {
        if (n <= 0) {
            CrashReporter.report(new IllegalArgumentException("n > 0 required but it was " + n));
            return false;
        }
        return true;
    }
}
