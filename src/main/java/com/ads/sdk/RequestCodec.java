package com.ads.sdk;

import java.io.IOException;

import okio.Sink;

/**
 * Encodes HTTP requests and decodes HTTP responses.
 *
 */
public interface RequestCodec {

    /**
     * Returns the body to write for {@code request}.
     */
    Sink createRequestBody(Request2 request, long contentLength);

    /** Writes the request headers. */
    void writeRequestHeaders(Request2 request) throws IOException;

    /**
     * Flushes the request.
     */
    void flushRequest() throws IOException;

    /**
     * Finishes the request.
     */
    void finishRequest() throws IOException;

    /**
     * Returns the http response body corresponding to {@code response}.
     */
    ResponseBody2 openResponseBody(Response2 response) throws IOException;

    /**
     * Reads and returns the response headers.
     */
    Response2.ResponseBuilder readResponseHeaders(boolean expectContinue) throws IOException;

    /**
     * Cancels this stream.
     */
    void cancel();
}
