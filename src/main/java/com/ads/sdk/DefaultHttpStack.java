package com.ads.sdk;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends a queued request with HttpURLConnection: its method, headers, body and timeout.
 */
public class DefaultHttpStack implements HttpStack {

    @Override
    public HttpResponse performRequest(Request4<?> request, Map<String, String> additionalHeaders)
            throws IOException, CredentialsRequiredException {
        Map<String, String> map = new HashMap<>(request.getHeaders());
        map.putAll(additionalHeaders);
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        int timeoutMs = request.getTimeoutMs();
        connection.setConnectTimeout(timeoutMs);
        connection.setReadTimeout(timeoutMs);
        connection.setUseCaches(false);
        connection.setDoInput(true);
        boolean keepConnectionOpen = false;
        try {
            for (Map.Entry<String, String> header : map.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            setConnectionParametersForRequest(connection, request);
            int responseCode = connection.getResponseCode();
            if (responseCode == -1) {
                throw new IOException("Could not retrieve response code from HttpUrlConnection.");
            }
            List<Header> headers = new ArrayList<>();
            for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
                if (field.getKey() != null) {
                    for (String value : field.getValue()) {
                        headers.add(new Header(field.getKey(), value));
                    }
                }
            }
            if (!hasResponseBody(request.getMethod(), responseCode)) {
                return new HttpResponse(responseCode, headers, 0, null);
            }
            keepConnectionOpen = true;
            InputStream content;
            try {
                content = connection.getInputStream();
            } catch (IOException e) {
                content = connection.getErrorStream();
            }
            return new HttpResponse(responseCode, headers, connection.getContentLength(), content);
        } finally {
            if (!keepConnectionOpen) {
                connection.disconnect();
            }
        }
    }

    public static boolean hasResponseBody(int requestMethod, int responseCode) {
        return requestMethod != Request4.Method.HEAD
                && !(100 <= responseCode && responseCode < 200)
                && responseCode != HttpURLConnection.HTTP_NO_CONTENT
                && responseCode != HttpURLConnection.HTTP_NOT_MODIFIED;
    }

    public static void setConnectionParametersForRequest(HttpURLConnection connection,
            Request4<?> request) throws IOException, CredentialsRequiredException {
        switch (request.getMethod()) {
            case Request4.Method.GET:
                connection.setRequestMethod("GET");
                break;
            case Request4.Method.DELETE:
                connection.setRequestMethod("DELETE");
                break;
            case Request4.Method.POST:
                connection.setRequestMethod("POST");
                addBodyIfExists(connection, request);
                break;
            case Request4.Method.PUT:
                connection.setRequestMethod("PUT");
                addBodyIfExists(connection, request);
                break;
            case Request4.Method.HEAD:
                connection.setRequestMethod("HEAD");
                break;
            case Request4.Method.OPTIONS:
                connection.setRequestMethod("OPTIONS");
                break;
            case Request4.Method.TRACE:
                connection.setRequestMethod("TRACE");
                break;
            case Request4.Method.PATCH:
                connection.setRequestMethod("PATCH");
                addBodyIfExists(connection, request);
                break;
            default:
                throw new IllegalStateException("Unknown method type.");
        }
    }

    public static void addBodyIfExists(HttpURLConnection connection, Request4<?> request)
            throws IOException, CredentialsRequiredException {
        byte[] body = request.getBody();
        if (body != null) {
            connection.setDoOutput(true);
            if (connection.getRequestProperty("Content-Type") == null) {
                connection.setRequestProperty("Content-Type", request.getBodyContentType());
            }
            DataOutputStream out = new DataOutputStream(connection.getOutputStream());
            out.write(body);
            out.close();
        }
    }
}
