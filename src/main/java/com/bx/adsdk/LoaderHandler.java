/*
 * Handles identifier-lookup requests on a given looper: a message with code 666 carries a type and
 * app id, IdLoader.lookup computes the result and IdLoader.publish stores it. Afterwards it
 * notifies one thread waiting on IdLoader's lock, so the requester can continue.
 */
package com.bx.adsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ads.sdk.SdkLogger;

public final class LoaderHandler extends Handler {

    public Context context;

    public LoaderHandler(IdLoader worker, Looper looper, Context context) {
        super(looper);
        this.context = context;
    }

    @Override
    public final void handleMessage(Message message) {
        // Every other message code is ignored and wakes no waiter.
        if (message.what != 666){return;}
        try {
            Bundle os = message.getData();

            if(null != os){
                int type = os.getInt("type");
                String code = os.getString("appid");
                LoadResult result = IdLoader.lookup(context, type,code);
                IdLoader.publish(result);
            }

            // The notify happens even when the message had no data, so a waiting thread is
            // released without a new result.
            synchronized (IdLoader.getLock()) {
                IdLoader.getLock().notify();
            }
        } catch (Throwable throwable) {
            SdkLogger.printError(throwable);
        }
    }
}
