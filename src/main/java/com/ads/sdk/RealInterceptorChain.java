package com.ads.sdk;

import java.io.IOException;
import java.util.List;

/**
 * The chain of a call: hands the request to the interceptor at {@link #index}, with the call's
 * allocator and, after the connect step, its codec and connection.
 */
public final class RealInterceptorChain implements Interceptor2.Chain {
    public final List<Interceptor2> interceptors;
    public final ConnectionAllocator streamAllocation;
    public final RequestCodec httpCodec;
    public final RealConnection connection;
    public final int index;
    public final Request2 request;
    public final HttpCall2 call;
    public final CallEventListener eventListener;
    public final int connectTimeout;
    public final int readTimeout;
    public final int writeTimeout;
    public int calls;

    public RealInterceptorChain(List<Interceptor2> interceptors, ConnectionAllocator streamAllocation,
            RequestCodec httpCodec, RealConnection connection, int index, Request2 request,
            HttpCall2 call, CallEventListener eventListener, int connectTimeout, int readTimeout,
            int writeTimeout) {
        this.interceptors = interceptors;
        this.streamAllocation = streamAllocation;
        this.httpCodec = httpCodec;
        this.connection = connection;
        this.index = index;
        this.request = request;
        this.call = call;
        this.eventListener = eventListener;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.writeTimeout = writeTimeout;
    }

    @Override
    public RealConnection connection() {
        return connection;
    }

    @Override
    public int connectTimeoutMillis() {
        return connectTimeout;
    }

    @Override
    public int readTimeoutMillis() {
        return readTimeout;
    }

    @Override
    public int writeTimeoutMillis() {
        return writeTimeout;
    }

    public ConnectionAllocator streamAllocation() {
        return streamAllocation;
    }

    public RequestCodec httpCodec() {
        return httpCodec;
    }

    @Override
    public HttpCall2 call() {
        return call;
    }

    public CallEventListener eventListener() {
        return eventListener;
    }

    @Override
    public Request2 request() {
        return request;
    }

    @Override
    public Response2 proceed(Request2 request) throws IOException {
        return proceed(request, streamAllocation, httpCodec, connection);
    }

    public Response2 proceed(Request2 request, ConnectionAllocator streamAllocation,
            RequestCodec httpCodec, RealConnection connection) throws IOException {
        if (index >= interceptors.size()) throw new AssertionError();
        calls++;
        // After the connect step, the network interceptors must keep the request's host and port
        // and call proceed exactly once.
        if (this.httpCodec != null && (!this.connection.route().address().host.equals(request.url().host())
                || this.connection.route().address().port != request.url().port())) {
            throw new IllegalStateException("network interceptor " + interceptors.get(index - 1)
                    + " must retain the same host and port");
        }
        if (this.httpCodec != null && calls > 1) {
            throw new IllegalStateException("network interceptor " + interceptors.get(index - 1)
                    + " must call proceed() exactly once");
        }
        RealInterceptorChain next = new RealInterceptorChain(interceptors, streamAllocation,
                httpCodec, connection, index + 1, request, call, eventListener, connectTimeout,
                readTimeout, writeTimeout);
        Interceptor2 interceptor = interceptors.get(index);
        Response2 response = interceptor.intercept(next);
        if (response == null) {
            throw new NullPointerException("interceptor " + interceptor + " returned null");
        }
        if (response.body() == null) {
            throw new IllegalStateException("interceptor " + interceptor + " returned a response with no body");
        }
        return response;
    }
}
