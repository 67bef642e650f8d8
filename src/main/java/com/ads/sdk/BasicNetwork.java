package com.ads.sdk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends requests through an HttpStack: adds the cache validators, reads the body, turns error
 * statuses into errors and retries as the request's retry policy allows.
 */
public class BasicNetwork implements Network {
    public final HttpStack httpStack;

    public BasicNetwork(HttpStack httpStack) {
        this.httpStack = httpStack;
    }

    @Override
    public HttpResponse4 performRequest(Request4<?> request) throws AdException {
        long requestStart = System.currentTimeMillis();
        while (true) {
            HttpResponse httpResponse = null;
            byte[] responseContents = null;
            List<Header> responseHeaders = new ArrayList<>();
            try {
                httpResponse = httpStack.performRequest(request, getCacheHeaders(request.getCacheEntry()));
                int statusCode = httpResponse.getStatusCode();
                responseHeaders = httpResponse.getHeaders();
                if (statusCode == 304) {
                    NetworkConfig.ConfigEntry entry = request.getCacheEntry();
                    long elapsed = System.currentTimeMillis() - requestStart;
                    if (entry == null) {
                        return new HttpResponse4(304, null, true, elapsed, responseHeaders);
                    }
                    return new HttpResponse4(304, entry.rawData, true, elapsed, responseHeaders);
                }
                InputStream content = httpResponse.getContent();
                responseContents = content != null ? readFully(content) : new byte[0];
                long elapsed = System.currentTimeMillis() - requestStart;
                if (statusCode < 200 || statusCode > 299) {
                    throw new IOException();
                }
                return new HttpResponse4(statusCode, responseContents, false, elapsed, responseHeaders);
            } catch (SocketTimeoutException e) {
                attemptRetry(request, new VolleyError(e, VolleyError.TIMEOUT));
            } catch (MalformedURLException e) {
                throw new RuntimeException("Bad URL " + request.getUrl(), e);
            } catch (CredentialsRequiredException e) {
                attemptRetry(request, new VolleyError(e, VolleyError.AUTH_FAILURE));
            } catch (IOException e) {
                if (httpResponse == null) {
                    throw new VolleyError(e, VolleyError.NO_CONNECTION);
                }
                int statusCode = httpResponse.getStatusCode();
                HttpResponse4 networkResponse = new HttpResponse4(statusCode,
                        responseContents != null ? responseContents : new byte[0], false,
                        System.currentTimeMillis() - requestStart, responseHeaders);
                if (statusCode == 401 || statusCode == 403 || statusCode >= 500) {
                    // Refused credentials and server errors may pass on a retry.
                    attemptRetry(request, new VolleyError(networkResponse));
                } else {
                    throw new VolleyError(networkResponse);
                }
            }
        }
    }

    /** Counts the attempt against the retry policy, which rethrows once none remain. */
    public static void attemptRetry(Request4<?> request, AdException exception) throws AdException {
        request.addMarker("retry");
        request.getRetryPolicy().write(exception);
    }

    public static Map<String, String> getCacheHeaders(NetworkConfig.ConfigEntry entry) {
        Map<String, String> headers = new HashMap<>();
        if (entry == null) return headers;
        if (entry.etag != null) {
            headers.put("If-None-Match", entry.etag);
        }
        if (entry.lastModified > 0) {
            headers.put("If-Modified-Since", CacheHeaders.formatEpochAsRfc1123(entry.lastModified));
        }
        return headers;
    }

    public static byte[] readFully(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int count; (count = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } finally {
            IoUtils.closeQuietly(in);
        }
    }
}
