package com.ads.sdk;

import android.text.TextUtils;

import java.util.Collections;
import java.util.Map;

/**
 * A request of the request queue: method and URL, retry policy, cache use and priority. A
 * subclass parses the raw response (on a dispatcher thread) and delivers the result (on the
 * delivery's thread, the main thread by default).
 */
public abstract class Request4<T> implements Comparable<Request4<T>> {

    /** The methods a request may use. */
    public interface Method {
        int GET = 0;
        int POST = 1;
        int PUT = 2;
        int DELETE = 3;
        int HEAD = 4;
        int OPTIONS = 5;
        int TRACE = 6;
        int PATCH = 7;
    }

    public final int method;
    public String url;
    public final Object listenerLock = new Object();
    public NetResponse.ResponseListener<T> listener;
    public Integer sequence;
    public RequestQueue requestQueue;
    public boolean shouldCache = true;
    public volatile boolean canceled;
    public boolean responseDelivered;
    public RetryPolicy retryPolicy;
    public NetworkConfig.ConfigEntry cacheEntry;
    public Object tag;
    public long startTime;

    public Request4(int method, String url, NetResponse.ResponseListener<T> listener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
        setRetryPolicy(new RetryPolicy());
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** GET requests are cached by URL, others by method and URL. */
    public String getCacheKey() {
        return method == Method.GET ? url : method + "-" + url;
    }

    public Request4<?> setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public Object getTag() {
        return tag;
    }

    public Request4<?> setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    public RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public int getTimeoutMs() {
        return retryPolicy.timeoutMs;
    }

    public void addMarker(String marker) {
        AdLog2.debug("Request", marker + " " + url);
    }

    public void setStartTime() {
        startTime = System.currentTimeMillis();
    }

    public Request4<?> setRequestQueue(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
        return this;
    }

    public final Request4<?> setSequence(int sequence) {
        this.sequence = sequence;
        return this;
    }

    public final int getSequence() {
        if (sequence == null) throw new IllegalStateException("getSequence called before setSequence");
        return sequence;
    }

    public final Request4<?> setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
        return this;
    }

    public final boolean shouldCache() {
        return shouldCache;
    }

    public Request4<?> setCacheEntry(NetworkConfig.ConfigEntry entry) {
        this.cacheEntry = entry;
        return this;
    }

    public NetworkConfig.ConfigEntry getCacheEntry() {
        return cacheEntry;
    }

    /** No response reaches the listener after this. */
    public void cancel() {
        synchronized (listenerLock) {
            canceled = true;
            listener = null;
        }
    }

    public boolean isCanceled() {
        return canceled;
    }

    public Map<String, String> getHeaders() throws CredentialsRequiredException {
        return Collections.emptyMap();
    }

    /** The body to send; null for none. */
    public byte[] getBody() throws CredentialsRequiredException {
        return null;
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    public Priority getPriority() {
        return Priority.NORMAL;
    }

    public void markDelivered() {
        synchronized (listenerLock) {
            responseDelivered = true;
        }
    }

    public boolean hasHadResponseDelivered() {
        synchronized (listenerLock) {
            return responseDelivered;
        }
    }

    /** Leaves the queue; the tag says why. */
    public void finish(String tag) {
        if (requestQueue != null) {
            requestQueue.finish(this);
        }
        addMarker(tag);
    }

    public abstract NetResponse<T> parseNetworkResponse(HttpResponse4 response);

    /** The error as it will be delivered; a subclass may add detail from the response. */
    public AdException parseNetworkError(AdException error) {
        return error;
    }

    public abstract void deliverResponse(NetResponse<T> response);

    public void deliverError(NetResponse<T> response) {
        NetResponse.ResponseListener<T> listener;
        synchronized (listenerLock) {
            listener = this.listener;
        }
        if (listener != null) {
            listener.onFailure(response);
        }
    }

    /** Higher priority first, then the order of adding. */
    @Override
    public int compareTo(Request4<T> other) {
        Priority left = getPriority();
        Priority right = other.getPriority();
        return left == right ? this.sequence - other.sequence : right.ordinal() - left.ordinal();
    }

    @Override
    public String toString() {
        return (canceled ? "[X] " : "[ ] ") + (TextUtils.isEmpty(url) ? "" : url) + " " + getPriority()
                + " " + sequence;
    }
}
