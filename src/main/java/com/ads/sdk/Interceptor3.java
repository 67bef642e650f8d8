/*
 * Maps a route and its response to a follow-up request; NO_OP always returns null.
 */
package com.ads.sdk;

import java.io.IOException;

public interface Interceptor3 {

    Interceptor3 NO_OP = new Interceptor3() {
        @Override public Request2 intercept(Route route, Response2 response) {
            return null;
        }
    };

    Request2 intercept(Route route, Response2 response) throws IOException;


}
