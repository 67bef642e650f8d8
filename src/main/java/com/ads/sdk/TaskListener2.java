package com.ads.sdk;

/**
 * Listens to one task of the coin SDK.
 */
public interface TaskListener2 {
}
