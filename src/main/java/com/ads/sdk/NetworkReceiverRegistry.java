/*
 * Tracks the current network type in a static field and notifies listeners with the old and new
 * type when a connectivity broadcast shows a change. register must be called first: it records the
 * starting type and registers the one shared receiver with the application context. Listeners are
 * kept in a copy-on-write list, so adding or removing one during a notification does not disturb
 * the loop.
 */
package com.ads.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NetworkReceiverRegistry extends BroadcastReceiver {

  public static List<NetworkChangeListener> listeners = new CopyOnWriteArrayList<>();

  public static NetworkReceiverRegistry instance = new NetworkReceiverRegistry();

  public static int networkType = 0;

  public static void register() {
    // The type is sampled before registering, so the first broadcast is compared against the real
    // starting type rather than 0.
    networkType = NetworkUtil.getNetworkType(AppContextProvider.getAppContext());
    try {
      IntentFilter filter = new IntentFilter();
      filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
      AppContextProvider.getAppContext().registerReceiver(instance, filter);
    } catch (Throwable ignore) {
    }
  }

  public static void addListener(NetworkChangeListener listener) {
    if (listener == null) {
      return;
    }
    if (!listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  public static void removeListener(NetworkChangeListener listener) {
    if (listener == null) {
      return;
    }
    listeners.remove(listener);
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
      int oldType = networkType;
      int newType = NetworkUtil.getNetworkType(AppContextProvider.getAppContext());
      // A broadcast that leaves the type unchanged notifies no one; each listener's exceptions are
      // swallowed, so one failing listener does not stop the rest.
      if (newType != oldType) {
        networkType = newType;
        if (listeners != null) {
          for (NetworkChangeListener listener : listeners) {
            try {
              if (listener != null) {
                listener.onNetworkChanged(oldType, newType);
              }
            } catch (Throwable ignore) {
            }
          }
        }
      }
    }
  }
}
