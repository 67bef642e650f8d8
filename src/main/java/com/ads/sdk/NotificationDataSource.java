/*
 * Notification task type that adds no members of its own.
 */
package com.ads.sdk;

public class NotificationDataSource extends BaseTask<NotificationItem> implements NotificationListener {
}
