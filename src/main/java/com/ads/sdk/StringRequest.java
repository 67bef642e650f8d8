package com.ads.sdk;

import android.support.annotation.GuardedBy;
import android.support.annotation.Nullable;

import java.io.UnsupportedEncodingException;

/**
 * A canned request for retrieving the response body at a given URL as a String.
 */
public class StringRequest extends Request4<String> {
  /**
   * Lock to guard listener as it is cleared on cancel() and read on delivery.
   */
  public final Object lock = new Object();

  @GuardedBy("mLock")
  @Nullable
  public NetResponse.ResponseListener<String> listener;

  /**
   * Creates a new request with the given method.
   *
   * @param method        the request method to use
   * @param url           URL to fetch the string at
   * @param listener Listener to receive the String response
   */
  public StringRequest(int method, String url,
      @Nullable NetResponse.ResponseListener<String> listener) {
    super(method, url, listener);
    this.listener = listener;
  }

  @Override
  public void deliverResponse(NetResponse<String> response) {
    // The listener is copied under the lock and called outside it. A cancel() that lands after the
    // copy can still see one delivery.
    NetResponse.ResponseListener<String> listener;
    synchronized (lock) {
      listener = this.listener;
    }
    if (listener != null) {
      listener.onSuccess(response);
    }
  }

  @Override
  public void cancel() {
    super.cancel();
    synchronized (lock) {
      // Cleared under the lock so that later deliveries find null and skip the callback.
      listener = null;
    }
  }

  @Override
  public NetResponse<String> parseNetworkResponse(HttpResponse4 response) {
    String parsed;
    try {
      // Decodes with the charset taken from the response headers. An unsupported charset falls
      // back to the platform default.
      parsed = new String(response.data,
          CacheHeaders.parseCharset(response.headers));
    } catch (UnsupportedEncodingException e) {
      parsed = new String(response.data);
    }
    return NetResponse.success(parsed, CacheHeaders.parseCacheHeaders(response));
  }
}
