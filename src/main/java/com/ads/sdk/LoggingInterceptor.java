package com.ads.sdk;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Logs each request line and the response's status and time through its logger.
 */
public final class LoggingInterceptor implements Interceptor2 {

    public interface Logger {
        void log(String message);
    }

    /** Writes to the SDK log, which prints only in debug. */
    public static final Logger DEFAULT = new Logger() {
        @Override
        public void log(String message) {
            AdLog2.log("HttpClient2", message);
        }
    };

    public Logger logger = DEFAULT;

    @Override
    public Response2 intercept(Chain chain) throws IOException {
        Request2 request = chain.request();
        logger.log("--> " + request.method() + " " + request.url());
        long startNs = System.nanoTime();
        Response2 response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            logger.log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
        logger.log("<-- " + response.code() + " " + response.message() + " " + request.url()
                + " (" + tookMs + "ms)");
        return response;
    }
}
