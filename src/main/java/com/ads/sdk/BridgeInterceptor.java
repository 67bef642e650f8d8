package com.ads.sdk;

import java.io.IOException;

public final class BridgeInterceptor implements Interceptor {
    public final OkHttpClient2 client;

    public BridgeInterceptor(OkHttpClient2 client) {
        this.client = client;
    }

    @Override
    public Response2 intercept(Chain chain) throws IOException {
        RealChain realChain = (RealChain) chain;
        Request2 userRequest = realChain.request();

        Exchange exchange = realChain.exchange();
        // Only non-GET requests ask for extensive health checks on the pooled connection.
        boolean doExtensiveHealthChecks = !userRequest.method().equals("GET");
        ExchangeCodec exchangeCodec = exchange.newStream(client, chain, doExtensiveHealthChecks);
        Connection connection = exchange.connection();

        // Hands the request on with the new exchange, codec and connection for the next
        // interceptor.
        return realChain.proceed(userRequest, exchange, exchangeCodec, connection);
    }
}
