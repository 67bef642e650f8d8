/*
 * Connects to the Huawei ID service to obtain an IdSupplier and reports the outcome to an
 * IdSupplierCallback. connect binds the service, then blocks its calling thread for up to two
 * seconds on a one-shot latch. The static accessors let another object store the supplier and
 * release that latch. Whether a supplier was stored decides between onSupplierReady and onError,
 * and unbind releases the binding afterwards.
 */
package com.bx.adsdk;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ads.sdk.SdkLogger;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class HuaweiIdConnector{


    public Context context;
    public ServiceConnection connection;
    public CountDownLatch latch;
    public IdSupplierCallback callback;
    public IdSupplier idSupplier = null;
    public long startTime = 0;

    public HuaweiIdConnector(Context context) {
        // The latch is created once per instance, so after it is released a later connect on the
        // same object no longer waits.
        latch  = new CountDownLatch(1);
        connection = new HuaweiServiceConnection(this);
        this.context = context;
    }

    /**
     * Stores the supplier on the connector and returns the same value, so a caller can assign and
     * pass it on in one expression.
     */
    public static IdSupplier setIdSupplier(HuaweiIdConnector connector, IdSupplier supplier) {
        connector.idSupplier = supplier;
        return supplier;
    }

    public static CountDownLatch getLatch(HuaweiIdConnector connector) {
        return connector.latch;
    }

    public final void unbind(){
        if(connection != null && context != null){
            context.unbindService(connection);
        }
    }

    /**
     * Blocking call, so it must not run on the main thread. The package lookup throws when
     * "com.huawei.hwid" is absent, and that leads to onError. A failed bind, a stored supplier or
     * a two-second timeout each lead to exactly one finish call. The await result is ignored:
     * success depends only on idSupplier being non-null when the wait ends.
     */
    public final void connect(IdSupplierCallback callback){
        long nowTime = System.currentTimeMillis();
        try {
            this.callback = callback;
            // throws if the Huawei ID service package is not installed
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo("com.huawei.hwid",0);
            Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE");
            intent.setPackage("com.huawei.hwid");
            startTime = System.currentTimeMillis();
            SdkLogger.logDebug("hua wei lala  : " + startTime);
            if(!context.bindService(intent,connection, Context.BIND_AUTO_CREATE)){
                this.finish(false);
                return;
            }

            latch.await(2000L, TimeUnit.MILLISECONDS);
            if(idSupplier == null){
                this.finish(false);
            }else{
                String s = "lalala " + Long.toString(System.currentTimeMillis() - nowTime);
                SdkLogger.logDebug(s);
                this.finish(true);
            }
        }catch (Throwable e){
            SdkLogger.printError(e);
            this.finish(false);
        }
    }

    /**
     * Any exception from the callback, including a NullPointerException when connect never set
     * one, is logged rather than thrown to the caller.
     */
    public final void finish(boolean result){
        try {
            if (result) {
                this.callback.onSupplierReady(this.idSupplier);
            } else {
                this.callback.onError();
            }
        }catch (Throwable e){
            SdkLogger.printError(e);
        }
    }


}
