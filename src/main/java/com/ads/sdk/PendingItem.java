package com.ads.sdk;

/**
 * A log waiting in AdRequestConfig's queue for its upload.
 */
public class PendingItem {
}
