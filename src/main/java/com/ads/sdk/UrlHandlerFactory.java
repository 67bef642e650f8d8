package com.ads.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;

public class UrlHandlerFactory {
    /**
     * The load task for a url scheme other than http(s): "file" urls are decoded from their path;
     * other schemes have none (null).
     */
    public static LoadTask create(String scheme, Handler handler, String url) {
        if ("file".equals(scheme)) {
            return new BaseImageLoader(handler, url) {
                @Override
                public Bitmap fetchBitmap(String url) {
                    return BitmapFactory.decodeFile(Uri.parse(url).getPath());
                }
            };
        }
        return null;
    }
}
