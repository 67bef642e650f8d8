package com.ads.sdk;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A call of the network copy. Its chain is the client's interceptors, the connect step
 * ({@link BridgeInterceptor}), the client's network interceptors and the exchange on the wire
 * ({@link CallServerInterceptor}). A connection that fails before the request is sent is retried
 * on the next route, while the client allows it and routes remain.
 */
public final class RealCall implements HttpCall2 {
    public final HttpClient2 client;
    public final Request2 originalRequest;
    public final boolean forWebSocket;
    public CallEventListener eventListener;
    public volatile ConnectionAllocator streamAllocation;
    public volatile boolean canceled;
    public boolean executed;

    public RealCall(HttpClient2 client, Request2 originalRequest, boolean forWebSocket) {
        this.client = client;
        this.originalRequest = originalRequest;
        this.forWebSocket = forWebSocket;
    }

    public static RealCall newRealCall(HttpClient2 client, Request2 originalRequest, boolean forWebSocket) {
        RealCall call = new RealCall(client, originalRequest, forWebSocket);
        call.eventListener = client.eventListenerFactory().create(call);
        return call;
    }

    @Override
    public Request2 getRequest() {
        return originalRequest;
    }

    @Override
    public Response2 execute() throws IOException {
        synchronized (this) {
            if (executed) throw new IllegalStateException("Already Executed");
            executed = true;
        }
        eventListener.callStart(this);
        try {
            return getResponseWithInterceptorChain();
        } catch (IOException e) {
            eventListener.callFailed(this, e);
            throw e;
        }
    }

    @Override
    public void enqueue(Callback4 callback) {
        synchronized (this) {
            if (executed) throw new IllegalStateException("Already Executed");
            executed = true;
        }
        eventListener.callStart(this);
        client.dispatcher().enqueue(new AsyncCall(callback));
    }

    @Override
    public void cancel() {
        canceled = true;
        ConnectionAllocator allocator = streamAllocation;
        if (allocator != null) allocator.cancel();
    }

    @Override
    public synchronized boolean isExecuted() {
        return executed;
    }

    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public RealCall clone() {
        return RealCall.newRealCall(client, originalRequest, forWebSocket);
    }

    public Response2 getResponseWithInterceptorChain() throws IOException {
        List<Interceptor2> interceptors = new ArrayList<>(client.interceptors());
        interceptors.add(new BridgeInterceptor(client));
        if (!forWebSocket) {
            interceptors.addAll(client.networkInterceptors());
        }
        interceptors.add(new CallServerInterceptor(forWebSocket));

        ConnectionAllocator allocator = new ConnectionAllocator(client.connectionPool(),
                Address.of(client, originalRequest.url()), this, eventListener, null);
        streamAllocation = allocator;
        while (true) {
            if (canceled) {
                allocator.release();
                throw new IOException("Canceled");
            }
            Interceptor2.Chain chain = new RealInterceptorChain(interceptors, allocator, null, null, 0,
                    originalRequest, this, eventListener, client.connectTimeoutMillis(),
                    client.readTimeoutMillis(), client.writeTimeoutMillis());
            try {
                Response2 response = chain.proceed(originalRequest);
                allocator.release();
                return response;
            } catch (RouteException e) {
                IOException cause = e.getConnectException();
                allocator.connectionFailed(cause);
                if (!client.retryOnConnectionFailure() || !allocator.hasRouteToTry()) {
                    allocator.release();
                    throw cause;
                }
            } catch (IOException e) {
                allocator.connectionFailed(e);
                allocator.release();
                throw e;
            } catch (RuntimeException e) {
                allocator.connectionFailed(null);
                allocator.release();
                throw e;
            }
        }
    }

    public String redactedUrl() {
        PageKey redacted = originalRequest.url().resolve("/...");
        return redacted != null ? redacted.toString() : originalRequest.url().toString();
    }

    /** Runs the call on a dispatcher thread and hands the result to the callback there. */
    public final class AsyncCall extends NamedRunnable {
        public final Callback4 responseCallback;

        public AsyncCall(Callback4 responseCallback) {
            super("HttpClient2 %s", redactedUrl());
            this.responseCallback = responseCallback;
        }

        @Override
        public void execute() {
            boolean signalledCallback = false;
            try {
                Response2 response = getResponseWithInterceptorChain();
                if (canceled) {
                    signalledCallback = true;
                    IpAddressChecker.closeQuietly(response.body());
                    responseCallback.onFailure(RealCall.this, new IOException("Canceled"));
                } else {
                    signalledCallback = true;
                    responseCallback.onResponse(RealCall.this, response);
                }
            } catch (IOException e) {
                if (!signalledCallback) {
                    eventListener.callFailed(RealCall.this, e);
                    responseCallback.onFailure(RealCall.this, e);
                }
            }
        }
    }
}
