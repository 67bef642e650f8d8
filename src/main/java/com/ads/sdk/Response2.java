package com.ads.sdk;

import okhttp3.Protocol;

/**
 * A response of the network copy: status, headers, the TLS handshake when there was one, and the
 * body, which is read once.
 */
public final class Response2 {
    public final Request2 request;
    public final Protocol protocol;
    public final int code;
    public final String message;
    public final Handshake handshake;
    public final Headers headers;
    public final ResponseBody2 body;
    public final long sentRequestAtMillis;
    public final long receivedResponseAtMillis;

    public Response2(ResponseBuilder builder) {
        this.request = builder.request;
        this.protocol = builder.protocol;
        this.code = builder.code;
        this.message = builder.message;
        this.handshake = builder.handshake;
        this.headers = builder.headers.build();
        this.body = builder.body;
        this.sentRequestAtMillis = builder.sentRequestAtMillis;
        this.receivedResponseAtMillis = builder.receivedResponseAtMillis;
    }

    public Request2 request() {
        return request;
    }

    public Protocol protocol() {
        return protocol;
    }

    public int code() {
        return code;
    }

    /** True for 2xx codes. */
    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public String message() {
        return message;
    }

    public Handshake handshake() {
        return handshake;
    }

    public Headers headers() {
        return headers;
    }

    public String header(String name) {
        return headers.get(name);
    }

    public ResponseBody2 body() {
        return body;
    }

    public ResponseBuilder newBuilder() {
        return new ResponseBuilder(this);
    }

    @Override
    public String toString() {
        return "Response{protocol=" + protocol + ", code=" + code + ", message=" + message
                + ", url=" + (request != null ? request.url() : null) + "}";
    }

    public static class ResponseBuilder {
        public Request2 request;
        public Protocol protocol;
        public int code = -1;
        public String message;
        public Handshake handshake;
        public Headers.Builder headers;
        public ResponseBody2 body;
        public long sentRequestAtMillis;
        public long receivedResponseAtMillis;

        public ResponseBuilder() {
            headers = new Headers.Builder();
        }

        public ResponseBuilder(Response2 response) {
            this.request = response.request;
            this.protocol = response.protocol;
            this.code = response.code;
            this.message = response.message;
            this.handshake = response.handshake;
            this.headers = response.headers.newBuilder();
            this.body = response.body;
            this.sentRequestAtMillis = response.sentRequestAtMillis;
            this.receivedResponseAtMillis = response.receivedResponseAtMillis;
        }

        public ResponseBuilder request(Request2 request) {
            this.request = request;
            return this;
        }

        public ResponseBuilder protocol(Protocol protocol) {
            this.protocol = protocol;
            return this;
        }

        public ResponseBuilder code(int code) {
            this.code = code;
            return this;
        }

        public ResponseBuilder message(String message) {
            this.message = message;
            return this;
        }

        public ResponseBuilder handshake(Handshake handshake) {
            this.handshake = handshake;
            return this;
        }

        public ResponseBuilder headers(Headers headers) {
            this.headers = headers.newBuilder();
            return this;
        }

        public ResponseBuilder addHeader(String name, String value) {
            headers.add(name, value);
            return this;
        }

        public ResponseBuilder body(ResponseBody2 body) {
            this.body = body;
            return this;
        }

        public ResponseBuilder sentRequestAtMillis(long sentRequestAtMillis) {
            this.sentRequestAtMillis = sentRequestAtMillis;
            return this;
        }

        public ResponseBuilder receivedResponseAtMillis(long receivedResponseAtMillis) {
            this.receivedResponseAtMillis = receivedResponseAtMillis;
            return this;
        }

        public Response2 build() {
            if (request == null) throw new IllegalStateException("request == null");
            if (protocol == null) throw new IllegalStateException("protocol == null");
            if (code < 0) throw new IllegalStateException("code < 0: " + code);
            if (message == null) throw new IllegalStateException("message == null");
            return new Response2(this);
        }
    }
}
