package com.ads.sdk;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tracker's HTTP exchanges: requests with their answers, batch sends with their status, and
 * the checks of the activation and event-verify services.
 */
public final class ResponseDecoder {

    /**
     * The query parameter that asks the server for its plain JSON answer.
     */
    public static final String KEY = "tt_data";

    public static final int TIMEOUT = 10000;

    /**
     * An HTTP answer: its status and body.
     */
    public static final class Response {
        public final int code;
        public final byte[] body;

        public Response(int code, byte[] body) {
            this.code = code;
            this.body = body;
        }
    }

    /**
     * method 0 is GET, 1 is POST; the request is tried up to tries times while it fails to
     * connect.
     */
    public static Response requestRaw(int method, String url, HashMap<String, String> headers, byte[] data, int tries) throws HttpException {
        IOException last = null;
        for (int i = 0; i < Math.max(1, tries); i++) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(TIMEOUT);
                connection.setReadTimeout(TIMEOUT);
                connection.setRequestMethod(method == 1 ? "POST" : "GET");
                if (headers != null) {
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
                if (method == 1) {
                    connection.setDoOutput(true);
                    if (headers == null || !headers.containsKey("Content-Type")) {
                        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    }
                    try (OutputStream out = connection.getOutputStream()) {
                        if (data != null) {
                            out.write(data);
                        }
                    }
                }
                int code = connection.getResponseCode();
                InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
                return new Response(code, in != null ? BasicNetwork.readFully(in) : new byte[0]);
            } catch (IOException e) {
                last = e;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        throw new HttpException("request failed: " + url, last);
    }

    /**
     * The body of a successful answer; an error status is a failure too.
     */
    public static String requestString(int method, String url, HashMap<String, String> headers, byte[] data) throws HttpException {
        Response response = requestRaw(method, url, headers, data, 1);
        if (response.code < 200 || response.code >= 300) {
            throw new HttpException("status " + response.code + ": " + url, null);
        }
        return new String(response.body, StandardCharsets.UTF_8);
    }

    /**
     * Posts the batch to the first URL that takes it; returns 200 then, else the last status (-1
     * when no server answered).
     */
    public static int send(String[] urls, JSONObject payload, Settings settings) {
        int code = -1;
        byte[] data = payload.toString().getBytes(StandardCharsets.UTF_8);
        for (String url : urls) {
            try {
                code = requestRaw(1, url, null, data, 1).code;
            } catch (HttpException e) {
                DebugLogger.log("send " + url, e);
                code = -1;
            }
            if (code == 200) {
                break;
            }
        }
        return code;
    }

    /**
     * No answer, a server error or "too many requests" is worth a retry later.
     */
    public static boolean isRetryable(int code) {
        return code <= 0 || code >= 500 || code == 429;
    }

    public static String decode(String url, String key) {
        return url + (url.contains("?") ? "&" : "?") + key + "=" + "json";
    }

    /**
     * An answer whose data comes as JSON text gets it as an object.
     */
    public static void decodeJson(JSONObject response) throws JSONException {
        Object data = response.opt("data");
        if (data instanceof String && ((String) data).startsWith("{")) {
            response.put("data", new JSONObject((String) data));
        }
    }

    /**
     * Posts the header to the activation URL; true when the service answers "success".
     */
    public static boolean verify(String url, JSONObject header) {
        return postForMessage(url, header);
    }

    /**
     * Posts events (or, with none, a heartbeat) to the event-verify URL.
     */
    public static boolean verifyEvent(JSONObject events, String url) {
        JSONObject body = new JSONObject();
        try {
            body.put("events", events == null ? new JSONObject() : events);
            body.put("heartbeat", events == null);
        } catch (JSONException e) {
            return false;
        }
        return postForMessage(url, body);
    }

    /**
     * Hands one event to the event-verify URL as well.
     */
    public static void applyChannel(JSONObject event, String url) {
        verifyEvent(event, url);
    }

    public static boolean postForMessage(String url, JSONObject body) {
        try {
            String answer = requestString(1, url, null, body.toString().getBytes(StandardCharsets.UTF_8));
            return "success".equals(new JSONObject(answer).optString("message"));
        } catch (Exception e) {
            DebugLogger.log("post " + url, e);
            return false;
        }
    }
}
