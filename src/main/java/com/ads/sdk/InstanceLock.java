package com.ads.sdk;

/**
 * The lock the app's lazily made singletons take while they are created.
 */
public final class InstanceLock {
}
