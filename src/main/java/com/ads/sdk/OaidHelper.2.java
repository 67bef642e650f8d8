package com.ads.sdk;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements OaidCallback so its own onResult can forward a result to whichever callback was
 * registered through setOaidCallBack.
 */
public final class OaidHelper implements OaidCallback
{
    public static AtomicBoolean INITIALIZED = new AtomicBoolean(false);


    public OaidDataItem oaidInfo = null;
    public CountDownLatch latch = null;
    public OaidCallback oaidCallBack;

    public OaidHelper(){
    }

    public OaidHelper(byte ignored){
        this();
    }

    public static final OaidHelper getInstance() {
        return OaidHelperHolder.getInstance();
    }

    public static OaidDataItem setOaidInfo(OaidHelper helper, OaidDataItem info) {
        helper.oaidInfo = info;
        return info;
    }

    public static OaidCallback setOaidCallBack(OaidHelper helper, OaidCallback callback) {
        helper.oaidCallBack = callback;
        return callback;
    }

    public static String getManuFacturer(OaidHelper helper) {
        if(!TextUtils.isEmpty(android.os.Build.MANUFACTURER)){
            return android.os.Build.MANUFACTURER.toLowerCase();
        }

        return "";
    }



    public final void releaseLatch(){
        if (latch != null){
            latch.countDown();
        }

    }

    public final void init(final Context context, OaidCallback callback) {
        try {
            // Only the first call across the process starts the worker thread; later calls just
            // log, because INITIALIZED is never reset.
            if (INITIALIZED.compareAndSet(false, true)) {

                if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q)
                {
                    // Before Android 10 no latch is created, so awaitOaid returns at once and
                    // releaseLatch does nothing there.
                    latch = new CountDownLatch(1);
                }

                Runnable runnable = new InitTask(this, callback, context);

                new Thread(runnable).start();
            } else {
                SdkInfo.logDebug("OaHelper has been initialized,return");
            }
        }catch (Throwable e){
            SdkInfo.printError(e);
            // On failure the stored oaidCallBack is told "unsupported", not the callback argument,
            // which is only handed to InitTask.
            onResult(false,null);
        }
    }

    public static OaidDataItem getOaidInfo(OaidHelper helper) {
        return helper.oaidInfo;
    }

    /**
     * Exceptions thrown by the registered callback are caught and printed so they never reach the
     * caller.
     */
    @Override
    public final void onResult(boolean isSupported, OaidDataItem dataItem) {
        try {
            if (oaidCallBack != null) {
                oaidCallBack.onResult(isSupported, dataItem);
            }
        } catch (Throwable e){
            SdkInfo.printError(e);
        }

    }

    // Waits at most two seconds; the latch only exists on Android 10 and later.
    public final void awaitOaid(){

        try
        {

            // Skips waiting once the latch has been counted down; a timeout leaves the count at
            // one, so each later call waits again.
            if (latch != null && latch.getCount()>0){
                SdkInfo.logDebug("awaitCdOaid");
                latch.await(2000, TimeUnit.MILLISECONDS);

            }
        }catch (InterruptedException ex){
            // The interrupt is printed and swallowed, and the thread's interrupt flag is not
            // restored.
            SdkInfo.printError(ex);
        }
    }




}
