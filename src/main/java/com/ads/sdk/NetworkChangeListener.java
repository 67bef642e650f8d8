package com.ads.sdk;

/**
 * Told by NetworkReceiverRegistry when the network type changes (the old type, then the new one).
 */
public interface NetworkChangeListener {
    void onNetworkChanged(int oldType, int newType);
}
