package com.ads.sdk;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Delivers responses and errors on the handler's thread (the main thread for a default queue).
 */
public class ExecutorDelivery implements ResponseDelivery {
    public final Executor responsePoster;

    public ExecutorDelivery(final Handler handler) {
        responsePoster = new Executor() {
            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        };
    }

    @Override
    public void postResponse(Request4<?> request, NetResponse<?> response) {
        postResponse(request, response, null);
    }

    @Override
    public void postResponse(Request4<?> request, NetResponse<?> response, Runnable runnable) {
        request.markDelivered();
        request.addMarker("post-response");
        responsePoster.execute(new DeliveryRunnable(request, response, runnable));
    }

    @Override
    public void postError(Request4<?> request, AdException error) {
        request.addMarker("post-error");
        responsePoster.execute(new DeliveryRunnable(request, NetResponse.error(error), null));
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static final class DeliveryRunnable implements Runnable {
        public final Request4 request;
        public final NetResponse response;
        public final Runnable runnable;

        public DeliveryRunnable(Request4 request, NetResponse response, Runnable runnable) {
            this.request = request;
            this.response = response;
            this.runnable = runnable;
        }

        @Override
        public void run() {
            // A request cancelled after it was answered gets nothing.
            if (request.isCanceled()) {
                request.finish("canceled-at-delivery");
                return;
            }
            if (response.isSuccess()) {
                request.deliverResponse(response);
            } else {
                request.deliverError(response);
            }
            // A cached answer that is being refreshed stays in the queue.
            if (runnable == null) {
                request.finish("done");
            } else {
                request.addMarker("intermediate-response");
                runnable.run();
            }
        }
    }
}
