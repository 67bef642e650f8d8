/*
 * Implements NotificationStore and declares no members of its own.
 */
package com.ads.sdk;

public class DefaultConfig implements NotificationStore {
}
