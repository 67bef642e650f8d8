package com.ads.sdk;

import java.util.concurrent.BlockingQueue;

/**
 * A network thread of a request queue: sends requests, parses their responses on this thread,
 * stores cacheable ones, and posts results and errors to the delivery.
 */
public class NetworkDispatcher extends Thread {
    public final BlockingQueue<Request4<?>> queue;
    public final Network network;
    public final NetworkConfig cache;
    public final ResponseDelivery delivery;
    public volatile boolean quit = false;

    public NetworkDispatcher(BlockingQueue<Request4<?>> queue, Network network, NetworkConfig cache,
            ResponseDelivery delivery) {
        this.queue = queue;
        this.network = network;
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
        while (true) {
            try {
                processRequest(queue.take());
            } catch (InterruptedException e) {
                if (quit) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    public void processRequest(Request4<?> request) {
        try {
            request.addMarker("network-queue-take");
            if (request.isCanceled()) {
                request.finish("network-discard-cancelled");
                return;
            }
            HttpResponse4 networkResponse = network.performRequest(request);
            request.addMarker("network-http-complete");
            // A 304 for a request already answered from the cache changes nothing.
            if (networkResponse.statusCode == 304 && request.hasHadResponseDelivered()) {
                request.finish("not-modified");
                return;
            }
            NetResponse<?> response = request.parseNetworkResponse(networkResponse);
            request.addMarker("network-parse-complete");
            if (request.shouldCache() && response.isSuccess() && response.config != null) {
                cache.put(request.getCacheKey(), response.config);
                request.addMarker("network-cache-written");
            }
            delivery.postResponse(request, response);
        } catch (AdException error) {
            delivery.postError(request, request.parseNetworkError(error));
        } catch (Exception e) {
            delivery.postError(request, new VolleyError(e, 0));
        }
    }
}
