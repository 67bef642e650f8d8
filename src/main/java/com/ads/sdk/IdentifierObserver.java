/*
 * Content observer that forwards every change notification to its IdentifierClient, along with the
 * client id and key it was built with.
 */
package com.ads.sdk;

import android.database.ContentObserver;
import android.util.Log;

public class IdentifierObserver extends ContentObserver {

    public IdentifierClient identifierClient;
    public int clientId;
    public String key;

    public IdentifierObserver(IdentifierClient client, int clientId, String key) {
        // With no Handler, onChange runs on whatever thread delivers the notification.
        super(null);
        this.identifierClient = client;
        this.clientId = clientId;
        this.key = key;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (identifierClient != null) {
            identifierClient.notifyChanged(clientId, key);
        } else {
            // A missing client only gets logged, so the change is dropped.
            Log.e("VMS_IDLG_SDK_Observer", "mIdentifierIdClient is null");
        }
    }

}
