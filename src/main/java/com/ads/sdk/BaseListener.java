package com.ads.sdk;

/**
 * The listeners of the SDK's parts (SdkListener): the kind they all share.
 */
public interface BaseListener {
}
