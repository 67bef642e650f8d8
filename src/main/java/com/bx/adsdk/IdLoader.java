package com.bx.adsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Message;

import com.ads.sdk.IdentifierService;

/**
 * Looks up vivo's ids on its own thread (LoaderHandler, message 666): load waits up to 2 seconds
 * for the result that the handler publishes.
 */
public final class IdLoader {

    public static final Object LOCK = new Object();
    public static volatile LoadResult result;

    public final LoaderHandler handler;

    public IdLoader(Context context) {
        HandlerThread thread = new HandlerThread("id-loader");
        thread.start();
        handler = new LoaderHandler(this, thread.getLooper(), context.getApplicationContext());
    }

    public static Object getLock() {
        return LOCK;
    }

    /**
     * type 0 is the OAID, 1 the VAID and 2 the AAID of the app id.
     */
    public static LoadResult lookup(Context context, int type, String appId) {
        String path = type == 0 ? "OAID" : (type == 1 ? "VAID_" : "AAID_") + appId;
        return new LoadResult(type, IdentifierService.query(context, path));
    }

    public static void publish(LoadResult loaded) {
        result = loaded;
    }

    public String load(int type, String appId) {
        synchronized (LOCK) {
            result = null;
            Message message = handler.obtainMessage(666);
            Bundle data = new Bundle();
            data.putInt("type", type);
            data.putString("appid", appId);
            message.setData(data);
            handler.sendMessage(message);
            try {
                LOCK.wait(2000L);
            } catch (InterruptedException e) {
                return null;
            }
            return result == null ? null : result.value;
        }
    }
}
