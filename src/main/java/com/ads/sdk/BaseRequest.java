package com.ads.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * A content API request being built: URL, headers, form fields and a tag, set in a chain of calls
 * that return the request itself. Failures reach the callback on the main thread.
 */
public abstract class BaseRequest<T extends BaseRequest> {
    public String url;
    public Object tag;
    public Map<String, String> params;
    public Map<String, String> headers;
    /** Retries made so far, and how many a failed request may make (0: none). */
    public int attempts;
    public int baseRequestRetryLimit;

    @SuppressWarnings("unchecked")
    public T setUrl(String url) {
        this.url = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addHeader(String name, String value) {
        if (headers == null) headers = new HashMap<>();
        headers.put(name, value);
        return (T) this;
    }

    /** The form fields; a null or empty map sends no body. */
    @SuppressWarnings("unchecked")
    public T setForm(Map<String, String> params) {
        this.params = params;
        return (T) this;
    }

    /**
     * Hands the failure to the callback on the main thread, through the client's main handler; a
     * null callback drops it.
     */
    public void notifyListener(final ResponseCallback callback, final int code, final String message,
            final Throwable cause) {
        if (callback == null) return;
        NetworkClientHolder.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(BaseRequest.this, code, message, cause);
            }
        });
    }
}
