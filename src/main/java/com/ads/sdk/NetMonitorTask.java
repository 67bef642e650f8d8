package com.ads.sdk;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * Registers for network changes: when the network comes back, the stored batches are sent at
 * once instead of at the sender's next retry.
 */
public final class NetMonitorTask implements Runnable {

    public final Application app;

    public NetMonitorTask(Application app) {
        this.app = app;
    }

    @Override
    public void run() {
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                EventManager manager = EventManager.instance;
                if (NetMonitor.enabled && manager != null && NetworkUtils2.isNetworkAvailable(context)) {
                    manager.scheduleTask(manager.sessionTask);
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
