package com.ads.sdk;

/**
 * Listens to the state of one task of the coin SDK.
 */
public interface TaskStateListener {
}
