package com.ads.sdk;

/**
 * Marks the app's own screens.
 */
public interface SdkPage {
}
