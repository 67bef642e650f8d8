package com.ads.sdk;

/**
 * The same network helpers as {@link NetworkUtil}, under the name the draw feed and the report
 * tasks use.
 */
public final class NetworkUtils extends NetworkUtil {
}
