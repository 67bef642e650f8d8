/*
 * Records each sync run without touching data: the constructor logs a construction event through
 * AnalyticsLogger, and every onPerformSync writes the account and authority to the error log,
 * counts one entry in the SyncResult and logs a second analytics event.
 */
package com.ads.sdk;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;
import android.util.Log;

public class AccountSyncAdapter extends AbstractThreadedSyncAdapter {

    public String TAG = "SyncAdapter";
    public Context context = null;

    public AccountSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);

        this.context = context;

        context.getContentResolver();

        AnalyticsLogger.logEvent(context, "SyncAdapter", "Constructor");
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        Log.e(TAG, "onPerformSync, account = " + account + ", authority = " + authority);
        // One entry is counted per run whatever the account or authority, so the reported stats
        // grow by exactly one each sync.
        syncResult.stats.numEntries++;

        AnalyticsLogger.logEvent(context, "SyncAdapter", "onPerformSync");
    }
}
