package com.ads.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver whose onReceive only hands this object to the thread pool, so the network lookup and store
 * write run in run() rather than in the broadcast callback.
 */
public final class NetworkChangeReceiver extends BroadcastReceiver implements Runnable {

    @Override public final void onReceive(Context context, Intent intent) {
        ThreadPoolManager.getInstance().execute(this);
    }

    @Override public final void run() {
        NetworkState state = ((NetworkState.Holder) null).getInstance();
        String name = NetworkTypes.getName(ConfigProvider.getConfig().networkMode);
        AdLog.warn("efs.info.manager", "network change: " + name, null);
        // Overwrites the "net" entry, so readers of infoStore only ever see the most recent
        // network mode name.
        state.infoStore.put("net", name);
    }
}
