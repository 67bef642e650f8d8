/*
 * Returns a fixed user-agent string; no device details go into it.
 */
package com.ads.sdk;

public final class UserAgentHelper {
    public static String getUserAgent() {
        return "okhttp/3.9.1";
    }
}
