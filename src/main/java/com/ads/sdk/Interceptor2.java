package com.ads.sdk;

import java.io.IOException;

/**
 * One link of a call's chain in the network copy: it may change the request, hand it on with
 * {@link Chain#proceed} and change the response.
 */
public interface Interceptor2 {

    Response2 intercept(Chain chain) throws IOException;

    interface Chain {
        Request2 request();

        Response2 proceed(Request2 request) throws IOException;

        /** The connection carrying the request; null for the interceptors before the connect. */
        RealConnection connection();

        HttpCall2 call();

        int connectTimeoutMillis();

        int readTimeoutMillis();

        int writeTimeoutMillis();
    }
}
