package com.ads.sdk;

/**
 * The presenter contract of the "me" screen.
 */
public interface NotificationListener extends Callback5<NotificationItem> {
}
