package com.ads.sdk;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * Loads one image off the main thread and posts it to the handler as message 1000 (the bitmap in
 * obj, the url under "url"), which is what ImageLoader2 handles. A failed load posts a null bitmap.
 */
public abstract class BaseImageLoader implements LoadTask {
    public static final int MSG_BITMAP_LOADED = 1000;

    public final Handler handler;
    public final String url;
    public volatile boolean done;

    public BaseImageLoader(Handler handler, String url) {
        this.handler = handler;
        this.url = url;
    }

    public abstract Bitmap fetchBitmap(String url);

    @Override
    public void run() {
        Bitmap bitmap = null;
        try {
            bitmap = fetchBitmap(url);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        Message message = handler.obtainMessage(MSG_BITMAP_LOADED, bitmap);
        Bundle data = new Bundle();
        data.putString("url", url);
        message.setData(data);
        done = true;
        handler.sendMessage(message);
    }

    @Override
    public boolean isDone() {
        return done;
    }
}
