/*
 * Opens a stream for the current request through the chain's connection allocator, then passes the
 * request, allocator, new codec and connection to the chain's proceed call.
 */
package com.ads.sdk;

import java.io.IOException;

public final class BridgeInterceptor implements Interceptor2 {
    public final HttpClient2 client;

    public BridgeInterceptor(HttpClient2 client) {
        this.client = client;
    }

    @Override
    public Response2 intercept(Chain chain) throws IOException {
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request2 userRequest = realChain.request();

        ConnectionAllocator exchange = realChain.streamAllocation();
        // Extensive connection health checks are requested for every method other than GET, e.g.
        // POST or PUT.
        boolean doExtensiveHealthChecks = !userRequest.method().equals("GET");
        RequestCodec exchangeCodec = exchange.newStream(client, chain, doExtensiveHealthChecks);
        RealConnection connection = exchange.getConnection();

        return realChain.proceed(userRequest, exchange, exchangeCodec, connection);
    }
}
