package com.ads.sdk;

/**
 * Log tag of the SDK's service helpers.
 */
public interface LogTag {
    String TAG = "AdSdk";
}
