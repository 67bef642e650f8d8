// Stand-in for the JPush push SDK's message receiver base (not served by any registry): the push
// service delivers a notification to the app as a broadcast (JPushInterface.ACTION_NOTIFICATION_*
// with the message in JPushInterface.EXTRA_* extras); onReceive reads it back into a
// NotificationMessage and calls the matching callback.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationMessage message = new NotificationMessage();
        message.msgId = intent.getStringExtra(JPushInterface.EXTRA_MSG_ID);
        message.notificationId = intent.getIntExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 0);
        message.notificationTitle = intent.getStringExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        message.notificationContent = intent.getStringExtra(JPushInterface.EXTRA_ALERT);
        message.notificationExtras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            onNotifyMessageArrived(context, message);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            onNotifyMessageOpened(context, message);
        }
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }
}
