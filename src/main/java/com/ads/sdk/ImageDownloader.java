package com.ads.sdk;

import android.content.Context;
import android.os.Handler;

/**
 * Starts image loads for ImageLoader2; results come back to its handler.
 */
public class ImageDownloader {
    public final UrlDispatcher dispatcher;

    public ImageDownloader(Handler handler) {
        dispatcher = new UrlDispatcher(handler);
    }

    public void download(Context context, String url) {
        dispatcher.dispatch(context, url);
    }
}
