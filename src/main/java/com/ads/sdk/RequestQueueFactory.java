/*
 * Three overloads build and start a RequestQueue. A null stack becomes DefaultHttpStack, which is
 * wrapped in BasicNetwork, and the queue caches to a reqQueue folder under the configured cache
 * directory.
 */
package com.ads.sdk;

import android.content.Context;

import java.io.File;

public class RequestQueueFactory {

    public static RequestQueue newQueue(Context context) {
        return newQueue(context, (HttpStack) null);
    }

    public static RequestQueue newQueue(Context context, HttpStack stack) {

        if (stack == null) {
            stack = new DefaultHttpStack();
        }

        Network network = new BasicNetwork(stack);

        return newQueue(context, network);
    }

    public static RequestQueue newQueue(Context context, Network network) {

        File cacheDir = new File(GlobalConfig.getCacheDir(context), "reqQueue");
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network);
        // The queue is returned already started, so callers can add requests without calling
        // start.
        queue.start();

        return queue;
    }

}
