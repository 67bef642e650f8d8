package com.ads.sdk;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class ImageUtils {
    public static final long FLUSH_INTERVAL_MS = 1000;

    /**
     * A message's last target stays referenced from an idle looper thread's stack until the next
     * message; an empty message every second lets the old one go.
     */
    public static void flushStackLocalLeaks(Looper looper) {
        Handler handler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                sendMessageDelayed(obtainMessage(), FLUSH_INTERVAL_MS);
            }
        };
        handler.sendMessageDelayed(handler.obtainMessage(), FLUSH_INTERVAL_MS);
    }

    /**
     * The bytes the bitmap's pixels take.
     */
    public static int getBitmapBytes(Bitmap bitmap) {
        int bytes = bitmap.getByteCount();
        if (bytes < 0) {
            throw new IllegalStateException("Negative size: " + bitmap);
        }
        return bytes;
    }
}
