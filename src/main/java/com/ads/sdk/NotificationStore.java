package com.ads.sdk;

/**
 * A store of notification settings; DefaultConfig is the one with the defaults.
 */
public interface NotificationStore {
}
