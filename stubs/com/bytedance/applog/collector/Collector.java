// Stand-in for ByteDance AppLog's collector receiver (not served): in the main process it takes the
// events that another process of the app broadcast (K_DATA) and hands them to the tree's engine
// (EventManager), which drains them with its queue (message 10).
package com.bytedance.applog.collector;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ads.sdk.EventManager;
import com.ads.sdk.RecordQueue;

public class Collector extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String[] data = intent.getStringArrayExtra("K_DATA");
        if (data == null || data.length == 0) {
            return;
        }
        RecordQueue.addNames(data);
        EventManager manager = EventManager.instance;
        if (manager != null) {
            manager.mainHandler.sendEmptyMessage(10);
        }
    }
}
