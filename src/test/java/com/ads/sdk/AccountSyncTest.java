package com.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ISyncAdapter;
import android.content.ISyncContext;
import android.content.Intent;
import android.content.PeriodicSync;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.Process;

import com.cyrelor.word.junkclean.LeritasService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Account sync: the inner service adds the app's account with an hourly sync; a sync request runs the adapter. */
@RunWith(RobolectricTestRunner.class)
public class AccountSyncTest {

    @Test
    public void theInnerServiceAddsTheAccountAndASyncRequestRunsTheAdapter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(LeritasService.class).create();

        Account[] accounts = AccountManager.get(app).getAccountsByType(AccountSyncService.ACCOUNT_TYPE);
        assertEquals(1, accounts.length);
        Account account = accounts[0];
        List<PeriodicSync> syncs = ContentResolver.getPeriodicSyncs(account, AccountSyncService.AUTHORITY);
        assertEquals(1, syncs.size());
        assertEquals(3600, syncs.get(0).period);
        assertTrue(ContentResolver.getSyncAutomatically(account, AccountSyncService.AUTHORITY));

        // The sync manager (the system) binds the sync service and hands the request to its adapter.
        ShadowBinder.setCallingUid(Process.SYSTEM_UID);
        ISyncAdapter adapter = ISyncAdapter.Stub.asInterface(Robolectric.buildService(AccountSyncService.class)
                .create().get().onBind(new Intent("android.content.SyncAdapter")));
        final SyncResult[] finished = new SyncResult[1];
        final CountDownLatch done = new CountDownLatch(1);
        adapter.startSync(new ISyncContext.Stub() {
            @Override
            public void sendHeartbeat() {
            }

            @Override
            public void onFinished(SyncResult result) {
                finished[0] = result;
                done.countDown();
            }
        }, AccountSyncService.AUTHORITY, account, new Bundle());

        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(1, finished[0].stats.numEntries);
        assertTrue(!finished[0].hasError());
    }
}
