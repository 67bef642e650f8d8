/*
 * A low-priority network request that decodes the response body into a Bitmap through a resizing
 * decoder set up with the requested size, scale type and config. A shared static lock means only
 * one instance decodes at a time. An out-of-memory error during decoding becomes an error
 * response. cancel clears the listener under mLock, so a response delivered after cancellation is
 * dropped.
 */
package com.ads.sdk;

import android.graphics.Bitmap;
import android.support.annotation.GuardedBy;
import android.support.annotation.Nullable;
import android.widget.ImageView;

public class ImageRequest2 extends Request4<Bitmap> {

    public static final Object sDecodeLock = new Object();
    public final Object mLock = new Object();
    @Nullable
    @GuardedBy("mLock")
    public NetResponse.ResponseListener<Bitmap> mListener;

    public final ImageCodecs.BitmapDecoder decoder;

    public ImageRequest2(String url, NetResponse.ResponseListener<Bitmap> listener, int maxWidth, int maxHeight,
                         ImageView.ScaleType scaleType, Bitmap.Config config) {
        super(0, url, listener);

        setRetryPolicy(new RetryPolicy(1000, 2, 2f));
        this.mListener = listener;
        this.decoder = new ResizingBitmapDecoder(maxWidth, maxHeight, scaleType, config);
        setShouldCache(false);
    }

    public Bitmap decode(byte[] data) {
        return decoder.decode(data);
    }

    @Override
    public NetResponse<Bitmap> parseNetworkResponse(HttpResponse4 response) {
        // Decode one image at a time across all requests.
        synchronized (sDecodeLock) {
            try {
                return decodeResponse(response);
            } catch (OutOfMemoryError e) {
                Logs.error("Caught OOM for %d byte image, url=%s", response.data.length, getUrl());
                // The OOM is wrapped in an error response instead of propagating, so the request
                // fails like any other.
                return NetResponse.error(new VolleyError(e, 612));
            }
        }
    }

    public final NetResponse<Bitmap> decodeResponse(HttpResponse4 response) {
        Bitmap bitmap = decode(response.data);
        // A null bitmap from the decoder becomes an error that carries the raw response.
        if (bitmap == null) {
            return NetResponse.error(new VolleyError(response));
        } else {
            return NetResponse.success(bitmap, CacheHeaders.parseCacheHeaders(response));
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        synchronized (mLock) {
            mListener = null;
        }
    }

    @Override
    public Priority getPriority() {
        return Priority.LOW;
    }

    @Override
    public void deliverResponse(NetResponse<Bitmap> response) {
        NetResponse.ResponseListener<Bitmap> responseListener;
        synchronized (mLock) {
            // The listener is read under the lock but called outside it, so mLock is never held
            // during the callback, and a cancel that runs first stops delivery.
            responseListener = mListener;
        }
        if (responseListener != null) {
            responseListener.onSuccess(response);
        }
    }

}
