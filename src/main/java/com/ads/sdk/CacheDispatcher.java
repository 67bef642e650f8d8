package com.ads.sdk;

import java.util.concurrent.BlockingQueue;

/**
 * The cache thread of a request queue: answers requests from the cache, and hands misses,
 * expired entries and entries due for a refresh to the network queue.
 */
public class CacheDispatcher extends Thread {
    public final BlockingQueue<Request4<?>> cacheQueue;
    public final BlockingQueue<Request4<?>> networkQueue;
    public final NetworkConfig cache;
    public final ResponseDelivery delivery;
    public volatile boolean quit = false;

    public CacheDispatcher(BlockingQueue<Request4<?>> cacheQueue, BlockingQueue<Request4<?>> networkQueue,
            NetworkConfig cache, ResponseDelivery delivery) {
        this.cacheQueue = cacheQueue;
        this.networkQueue = networkQueue;
        this.cache = cache;
        this.delivery = delivery;
    }

    public void quit() {
        quit = true;
        interrupt();
    }

    @Override
    public void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        cache.initialize();
        while (true) {
            try {
                processRequest(cacheQueue.take());
            } catch (InterruptedException e) {
                if (quit) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    public void processRequest(final Request4<?> request) throws InterruptedException {
        request.addMarker("cache-queue-take");
        if (request.isCanceled()) {
            request.finish("cache-discard-canceled");
            return;
        }
        NetworkConfig.ConfigEntry entry = cache.get(request.getCacheKey());
        if (entry == null) {
            request.addMarker("cache-miss");
            networkQueue.put(request);
            return;
        }
        if (entry.isExpired()) {
            request.addMarker("cache-hit-expired");
            request.setCacheEntry(entry);
            networkQueue.put(request);
            return;
        }
        request.addMarker("cache-hit");
        NetResponse<?> response = request.parseNetworkResponse(
                new HttpResponse4(200, entry.rawData, true, 0, entry.allResponseHeaders));
        if (!response.isSuccess()) {
            cache.invalidate(request.getCacheKey(), true);
            request.setCacheEntry(null);
            networkQueue.put(request);
            return;
        }
        response.fromCache = true;
        if (!entry.refreshNeeded()) {
            delivery.postResponse(request, response);
        } else {
            // The stale answer is delivered now and the request goes on to refresh it.
            request.addMarker("cache-hit-refresh-needed");
            request.setCacheEntry(entry);
            delivery.postResponse(request, response, new Runnable() {
                @Override
                public void run() {
                    try {
                        networkQueue.put(request);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            });
        }
    }
}
