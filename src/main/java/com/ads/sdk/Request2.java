package com.ads.sdk;

/**
 * A request of the network copy: URL, method, headers, optional body and a caller's tag.
 */
public final class Request2 {
    public final PageKey url;
    public final String method;
    public final Headers headers;
    public final RequestBody body;
    public final Object tag;

    public Request2(RequestBuilder builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.headers = builder.headers.build();
        this.body = builder.body;
        this.tag = builder.tag != null ? builder.tag : this;
    }

    public PageKey url() {
        return url;
    }

    public String method() {
        return method;
    }

    public Headers headers() {
        return headers;
    }

    public String header(String name) {
        return headers.get(name);
    }

    public RequestBody body() {
        return body;
    }

    public Object tag() {
        return tag;
    }

    public boolean isHttps() {
        return url.isHttps();
    }

    public RequestBuilder newBuilder() {
        return new RequestBuilder(this);
    }

    @Override
    public String toString() {
        return "Request{method=" + method + ", url=" + url + "}";
    }

    public static class RequestBuilder {
        public PageKey url;
        public String method;
        public Headers.Builder headers;
        public RequestBody body;
        public Object tag;

        public RequestBuilder() {
            this.method = "GET";
            this.headers = new Headers.Builder();
        }

        public RequestBuilder(Request2 request) {
            this.url = request.url;
            this.method = request.method;
            this.body = request.body;
            this.tag = request.tag;
            this.headers = request.headers.newBuilder();
        }

        public RequestBuilder url(String url) {
            if (url == null) throw new NullPointerException("url == null");
            PageKey parsed = PageKey.parse(url);
            if (parsed == null) throw new IllegalArgumentException("unexpected url: " + url);
            return url(parsed);
        }

        public RequestBuilder url(PageKey url) {
            if (url == null) throw new NullPointerException("url == null");
            this.url = url;
            return this;
        }

        public RequestBuilder header(String name, String value) {
            headers.set(name, value);
            return this;
        }

        public RequestBuilder addHeader(String name, String value) {
            headers.add(name, value);
            return this;
        }

        public RequestBuilder headers(Headers headers) {
            this.headers = headers.newBuilder();
            return this;
        }

        public RequestBuilder get() {
            return method("GET", null);
        }

        public RequestBuilder post(RequestBody body) {
            return method("POST", body);
        }

        /** Sends the body with POST. */
        public RequestBuilder body(RequestBody body) {
            return post(body);
        }

        public RequestBuilder method(String method, RequestBody body) {
            if (method == null || method.isEmpty()) throw new IllegalArgumentException("method is empty");
            if (body != null && (method.equals("GET") || method.equals("HEAD"))) {
                throw new IllegalArgumentException("method " + method + " must not have a request body.");
            }
            if (body == null && (method.equals("POST") || method.equals("PUT") || method.equals("PATCH"))) {
                throw new IllegalArgumentException("method " + method + " must have a request body.");
            }
            this.method = method;
            this.body = body;
            return this;
        }

        public RequestBuilder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Request2 build() {
            if (url == null) throw new IllegalStateException("url == null");
            return new Request2(this);
        }
    }
}
