package com.ads.sdk;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Makes a client whose response bodies report every read to a progress callback.
 */
public class ProgressClientWrapper {

    /**
     * The returned client shares the given client's pools and settings; the given one is left
     * as it is.
     */
    public static OkHttpClient wrap(OkHttpClient client, final ProgressCallback1 listener) {
        return client.newBuilder()
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response response = chain.proceed(chain.request());
                        return response.newBuilder()
                                .body(new ProgressResponseBody(response.body(), listener))
                                .build();
                    }
                })
                .build();
    }
}
