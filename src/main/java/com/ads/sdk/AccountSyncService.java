package com.ads.sdk;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.qz.old.phone.bell.R;

/**
 * Hosts the app's AccountSyncAdapter for the sync manager (res/xml/account_sync_adapter.xml).
 * addAccount puts the app's own account on the device and has its authority synced every hour.
 */
public class AccountSyncService extends Service {

    public static final String ACCOUNT_TYPE = "com.qz.old.phone.bell.account";
    public static final String AUTHORITY = "com.qz.old.phone.bell.sync";
    public static final long SYNC_PERIOD_SECONDS = 60 * 60;

    public static AccountSyncAdapter syncAdapter;

    @Override
    public void onCreate() {
        super.onCreate();
        synchronized (AccountSyncService.class) {
            if (syncAdapter == null) {
                syncAdapter = new AccountSyncAdapter(getApplicationContext(), true);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return syncAdapter.getSyncAdapterBinder();
    }

    /**
     * Adds the account once; an account already there keeps its sync settings.
     */
    public static void addAccount(Context context) {
        Account account = new Account(context.getString(R.string.app_name), ACCOUNT_TYPE);
        if (AccountManager.get(context).addAccountExplicitly(account, null, null)) {
            ContentResolver.setIsSyncable(account, AUTHORITY, 1);
            ContentResolver.setSyncAutomatically(account, AUTHORITY, true);
            ContentResolver.addPeriodicSync(account, AUTHORITY, Bundle.EMPTY, SYNC_PERIOD_SECONDS);
        }
    }
}
