package com.ads.sdk;

import java.io.IOException;

/**
 * Gives each request of the content API client the SDK's User-Agent, unless it sets its own.
 */
public final class HeaderInterceptor2 implements Interceptor2 {
    public static final HeaderInterceptor2 INSTANCE = new HeaderInterceptor2();

    @Override
    public Response2 intercept(Chain chain) throws IOException {
        Request2 request = chain.request();
        if (request.header("User-Agent") != null) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder()
                .header("User-Agent", UserAgentHelper.getUserAgent())
                .build());
    }
}
