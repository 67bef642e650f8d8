/*
 * Builds an HTTP/1.1 request line: the method, a space, then the target, then the protocol.
 */
package com.ads.sdk;

import java.net.Proxy;

public final class RequestLine
{
    public static String getRequestLine(Request2 request, Proxy.Type proxyType)
    {
        StringBuilder requestLine = new StringBuilder();
        requestLine.append(request.method());
        requestLine.append(' ');

        // The full URL is sent only for plain HTTP through an HTTP proxy; an HTTPS request or any
        // other proxy type gets just the path and query.
        if (RequestLine.isHttpProxy(request, proxyType)) {
            requestLine.append(request.url());
        } else {
            requestLine.append(RequestLine.getRequestPath(request.url()));
        }

        requestLine.append(" HTTP/1.1");
        return requestLine.toString();
    }

    public static boolean isHttpProxy(Request2 request, Proxy.Type proxyType)
    {
        return !request.isHttps() && proxyType == Proxy.Type.HTTP;
    }

    public static String getRequestPath(PageKey url)
    {
        String path = url.path();
        String query = url.query();
        if (query != null) {
            // Example: path /a with query b=1 gives /a?b=1, and a null query leaves the path
            // unchanged.
            path += '?' + query;
        }

        return path;
    }
}
