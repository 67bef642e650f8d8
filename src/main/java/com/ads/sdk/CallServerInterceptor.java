/*
 * Performs the last step of the interceptor chain: it writes the request headers and any body
 * through the chain's codec, then reads the response headers and attaches a response body. Event
 * listener callbacks bracket each phase in a fixed order. A request carrying "Expect:
 * 100-continue" may receive its response before the body is sent. New streams on the allocation
 * are stopped when that expectation fails on a non-multiplexed connection, or when the response
 * asks to close. A 204 or 205 response with a positive content length is rejected.
 */
package com.ads.sdk;

import java.io.IOException;
import java.net.ProtocolException;

import okhttp3.internal.http.HttpMethod;
import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Sink;

/**
 * Makes the network call to the server.
 */
public final class CallServerInterceptor implements Interceptor2 {
    /**
     * When true, a 101 response gets the shared empty body instead of a body opened from the
     * codec.
     */
    public final boolean forWebSocket;

    public CallServerInterceptor(boolean forWebSocket) {
        this.forWebSocket = forWebSocket;
    }

    @Override public Response2 intercept(Chain chain) throws IOException {
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        RequestCodec httpCodec = realChain.httpCodec();
        ConnectionAllocator streamAllocation = realChain.streamAllocation();
        RealConnection connection = realChain.connection();
        Request2 request = realChain.request();

        // Captured before the headers are written, so the response records when sending began.
        long sentRequestMillis = System.currentTimeMillis();
        realChain.eventListener().requestHeadersStart(realChain.call());
        httpCodec.writeRequestHeaders(request);
        realChain.eventListener().requestHeadersEnd(realChain.call(), request);

        // Stays null unless an early response arrived during the 100-continue wait; still null
        // later means the headers must be read below.
        Response2.ResponseBuilder responseBuilder = null;
        if (HttpMethod.permitsRequestBody(request.method()) && request.body() != null) {
            // If there's a "Expect: 100-continue" header on the request, wait for a "HTTP/1.1 100
            // Continue" response before transmitting the request body. If we don't get that, return
            // what we did get (such as a 4xx response) without ever transmitting the request body.
            if ("100-continue".equalsIgnoreCase(request.header("Expect"))) {
                // Flushing lets the server see the headers and answer before any body bytes are
                // written; a null builder from this read leads to writing the body next.
                httpCodec.flushRequest();
                realChain.eventListener().responseHeadersStart(realChain.call());
                responseBuilder = httpCodec.readResponseHeaders(true);
            }

            if (responseBuilder == null) {
                // Write the request body if the "Expect: 100-continue" expectation was met.
                realChain.eventListener().requestBodyStart(realChain.call());
                long contentLength = request.body().contentLength();
                // Wrapping the codec sink lets requestBodyEnd report the exact number of body
                // bytes written.
                CountingSink requestBodyOut =
                        new CountingSink(httpCodec.createRequestBody(request, contentLength));
                BufferedSink bufferedRequestBody = Okio.buffer(requestBodyOut);

                request.body().writeTo(bufferedRequestBody);
                // Closing the buffered sink pushes the remaining bytes into CountingSink before
                // bytesWritten is read.
                bufferedRequestBody.close();
                realChain.eventListener()
                        .requestBodyEnd(realChain.call(), requestBodyOut.bytesWritten);
            } else if (!connection.isMultiplexed()) {
                // If the "Expect: 100-continue" expectation wasn't met, prevent the HTTP/1 connection
                // from being reused.
                streamAllocation.noNewStreams();
            }
        }

        // Runs whether or not a body was sent, so the request is complete before the response
        // headers are read.
        httpCodec.finishRequest();

        if (responseBuilder == null) {
            realChain.eventListener().responseHeadersStart(realChain.call());
            responseBuilder = httpCodec.readResponseHeaders(false);
        }

        responseBuilder.request(request);
        // The handshake is taken from the allocation's current connection.
        responseBuilder.handshake(streamAllocation.getConnection().handshake());
        responseBuilder.sentRequestAtMillis(sentRequestMillis);
        responseBuilder.receivedResponseAtMillis(System.currentTimeMillis());

        Response2 response = responseBuilder.build();
        realChain.eventListener().responseHeadersEnd(realChain.call(), response);

        int code = response.code();
        if (forWebSocket && code == 101) {
            // Connection is upgrading; give the response an empty, non-null body.
            Response2.ResponseBuilder newBuilder = response.newBuilder();
            newBuilder.body(IpAddressChecker.EMPTY_RESPONSE);
            response = newBuilder.build();
        } else {
            Response2.ResponseBuilder newBuilder = response.newBuilder();
            newBuilder.body(httpCodec.openResponseBody(response));
            response = newBuilder.build();
        }

        // Either lookup of the Connection header returning close means this connection must carry
        // no further streams.
        if ("close".equalsIgnoreCase(response.headers().get("Connection")) || "close".equalsIgnoreCase(response.header("Connection"))) {
            streamAllocation.noNewStreams();
        }

        // 204 No Content and 205 Reset Content may not carry a body; for example, code 204 with
        // length 10 throws, while an unknown length (-1) passes.
        if ((code == 204 || code == 205) && response.body().contentLength() > 0) {
            throw new ProtocolException(
                    "HTTP " + code + " had non-zero Content-Length: " + response.body().contentLength());
        }

        return response;
    }

    /**
     * Forwarding sink that adds up the byte counts passed to write, so the body size can be
     * reported afterwards.
     */
    public static final class CountingSink extends ForwardingSink {
        public long bytesWritten;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            // Counted only after the delegate write returns, so a write that throws adds nothing.
            bytesWritten += byteCount;
        }
    }
}
