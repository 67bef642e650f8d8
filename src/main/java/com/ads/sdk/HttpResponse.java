package com.ads.sdk;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * A raw HTTP response as a stack returns it: status, headers, and the body stream (null when the
 * response has none).
 */
public final class HttpResponse {
    public final int statusCode;
    public final List<Header> headers;
    public final int contentLength;
    public final InputStream content;

    public HttpResponse(int statusCode, List<Header> headers, int contentLength, InputStream content) {
        this.statusCode = statusCode;
        this.headers = headers != null ? headers : Collections.<Header>emptyList();
        this.contentLength = contentLength;
        this.content = content;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public List<Header> getHeaders() {
        return headers;
    }

    public int getContentLength() {
        return contentLength;
    }

    public InputStream getContent() {
        return content;
    }

    /** True for 2xx codes. */
    public boolean isSuccessful() {
        return statusCode >= 200 && statusCode < 300;
    }
}
