package com.ads.sdk;

import java.io.UnsupportedEncodingException;

/**
 * A queued request whose body, when it has one, is JSON text sent as UTF-8.
 */
public abstract class JsonRequest<T> extends Request4<T> {
    public static final String PROTOCOL_CHARSET = "utf-8";
    public static final String PROTOCOL_CONTENT_TYPE = "application/json; charset=" + PROTOCOL_CHARSET;

    public final String requestBody;

    public JsonRequest(int method, String url, String requestBody,
            NetResponse.ResponseListener<T> listener) {
        super(method, url, listener);
        this.requestBody = requestBody;
    }

    @Override
    public void deliverResponse(NetResponse<T> response) {
        NetResponse.ResponseListener<T> listener;
        synchronized (listenerLock) {
            listener = this.listener;
        }
        if (listener != null) {
            listener.onSuccess(response);
        }
    }

    @Override
    public String getBodyContentType() {
        return PROTOCOL_CONTENT_TYPE;
    }

    @Override
    public byte[] getBody() {
        try {
            return requestBody == null ? null : requestBody.getBytes(PROTOCOL_CHARSET);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}
