// Stand-in for the JPush push SDK's notification message (not served by any registry): the fields
// a push notification carries, as the receiver reads them.
package cn.jpush.android.api;

public class NotificationMessage {

    public String msgId;
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    /** The JSON object of custom key/values sent with the notification. */
    public String notificationExtras;
}
