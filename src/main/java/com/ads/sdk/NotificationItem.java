package com.ads.sdk;

/**
 * The screen that NotificationDataSource reports to.
 */
public interface NotificationItem extends ItemBase {
}
