/*
 * Returns fixed SDK name and version strings. Debug and info logging do nothing, and errors print
 * a stack trace only when debugEnabled is set.
 */
package com.ads.sdk;

public final class SdkLogger {

    public static boolean debugEnabled;

    public static String getVersion() {
        return "1.2.9.16.04262314";
    }

    public static String getSdkName() {
        return "AD_AND";
    }

    // no-op
    public static void logDebug(String msg) {
    }

    // no-op
    public static void logInfo(String msg) {
    }

    public static void printError(Throwable throwable) {
        try {
            if (debugEnabled) {
                throwable.printStackTrace();
            }
        } catch (Exception ignored) {
        }

    }

}
