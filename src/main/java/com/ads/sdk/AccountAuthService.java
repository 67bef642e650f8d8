package com.ads.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Hosts the app's AccountAuthenticator for the system's account manager (res/xml/account_authenticator.xml).
 */
public class AccountAuthService extends Service {

    public AccountAuthenticator authenticator;

    @Override
    public void onCreate() {
        super.onCreate();
        authenticator = new AccountAuthenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return authenticator.getIBinder();
    }
}
