package com.ads.sdk;

import java.util.Map;

/**
 * A parsed content API response: the request, the status, the headers and the parsed body.
 */
public class HttpResponse3<T> {
    public final BaseRequest request;
    public final T body;
    public int code;
    public String message;
    public Map<String, String> headers;

    public HttpResponse3(BaseRequest request, T body) {
        this.request = request;
        this.body = body;
    }

    public static <T> HttpResponse3<T> create(BaseRequest request, T body) {
        return new HttpResponse3<>(request, body);
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }
}
