/*
 * Routes a URL to a load task on one of two thread pools and records each started task by URL.
 * dispatch skips a URL whose recorded task is still running. URLs without a scheme, and http(s)
 * URLs that ImageFileUtils.exists2 accepts, go to the local executor. Other http(s) URLs go to the
 * network executor. Any other scheme gets its task from UrlHandlerFactory. Tasks are held through
 * weak references, so a collected task no longer counts as pending.
 */
package com.ads.sdk;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;

public class UrlDispatcher {
    public static boolean isEnabled() {
        return false;
    }

    public final ThreadPoolExecutor localExecutor;
    public final ThreadPoolExecutor networkExecutor;
    public Handler handler;

    public final ConcurrentHashMap<String, WeakReference<LoadTask>> pendingTasks;

    public UrlDispatcher(Handler handler) {
        this.handler = handler;

        networkExecutor = ImageLoaderExecutors.newBackgroundExecutor();
        localExecutor = ImageLoaderExecutors.newForegroundExecutor();
        pendingTasks = new ConcurrentHashMap<>();
    }

    public void dispatch(Context context, String url) {
        // prevent duplicate tasks
        if (isPending(url)) {
            return;
        }

        LoadTask task = null;
        Uri parsedUrl = Uri.parse(url);
        String scheme = parsedUrl.getScheme();

        if (scheme == null) {
            task = new ImageLoader3(handler, url, context);
            localExecutor.execute(task);
        } else if (scheme.equals("http") || scheme.equals("https")) {
            if (ImageFileUtils.exists2(context, url)) {
                task = new ImageLoader3(handler, url, context);
                localExecutor.execute(task);
            } else {
                // skip urls held back while loading is paused
                ImageLoader2 instance = ImageLoader2.getInstance();
                // Since isEnabled returns false, the network load runs unless loading is paused
                // and the URL is among the pending URLs.
                if (!(instance.isPaused() &&
                        instance.getPendingUrls().contains(url)) || isEnabled()) {
                    task = new NetworkLoadTask(handler, url, context);
                    networkExecutor.execute(task);
                }
            }
        } else {
            task = UrlHandlerFactory.create(scheme, handler, url);
            if (task != null) {
                networkExecutor.execute(task);
            }
        }

        if (task != null) {
            // When no task was started, nothing is recorded, so the URL can be dispatched again.
            pendingTasks.put(url, new WeakReference<>(task));
        }
    }

    public final boolean isPending(String url) {
        // Checking containsKey first keeps get() from returning null for an unknown URL.
        if (!pendingTasks.containsKey(url)) {
            return false;
        }
        LoadTask task = pendingTasks.get(url).get();
        return task != null && !task.isDone();
    }
}
