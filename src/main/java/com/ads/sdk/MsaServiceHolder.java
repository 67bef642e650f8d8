package com.ads.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Binds the MSA service app that some makers ship ("com.mdid.msa") and hands its id interface to
 * the callback. connect blocks for up to 2 seconds and must not run on the main thread, where the
 * connection arrives.
 */
public final class MsaServiceHolder {

    public final Context context;
    public volatile MsaIdInterface service;
    public CountDownLatch latch;
    public AdServiceConnection connection;
    public boolean bound;

    public MsaServiceHolder(Context context) {
        this.context = context;
    }

    public static CountDownLatch getLatch(MsaServiceHolder holder) {
        return holder.latch;
    }

    public void connect(IdSupplierCallback callback) {
        try {
            latch = new CountDownLatch(1);
            connection = new AdServiceConnection(this);
            Intent intent = new Intent("com.bun.msa.action.bindto.service");
            intent.setClassName("com.mdid.msa", "com.mdid.msa.service.MsaIdService");
            intent.putExtra("com.bun.msa.param.pkgname", context.getPackageName());
            bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            if (bound) {
                latch.await(2000L, TimeUnit.MILLISECONDS);
            }
        } catch (Throwable e) {
            SdkLog.printError(e);
        }
        if (service != null) {
            callback.register(service);
        } else {
            callback.unregister();
        }
    }

    public void disconnect() {
        if (bound && connection != null) {
            try {
                context.unbindService(connection);
            } catch (Throwable e) {
                SdkLog.printError(e);
            }
            bound = false;
        }
        service = null;
    }
}
