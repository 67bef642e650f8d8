package com.ads.sdk;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

/**
 * ImageCodecs' cache when none is given: bitmaps in the shared BitmapCache, raw bytes in a small
 * LRU of their own (1 MB), keys in ImageCodecs' default format.
 */
public class DefaultImageCache implements ImageCodecs.ImageCache {
    public static final int RAW_CACHE_BYTES = 1024 * 1024;

    public final BitmapCache bitmaps = BitmapCache.getInstance();
    public final LruCache<String, byte[]> raws = new LruCache<String, byte[]>(RAW_CACHE_BYTES) {
        @Override
        protected int sizeOf(String key, byte[] value) {
            return value.length;
        }
    };

    @Override
    public Bitmap getBitmap(String key) {
        return bitmaps.getCachedBitmap(key);
    }

    @Override
    public byte[] getBytes(String key) {
        byte[] raw = raws.get(key);
        return raw == null ? new byte[0] : raw;
    }

    @Override
    public void put(String key, Bitmap data, byte[] rawData) {
        if (data != null) {
            bitmaps.cacheBitmap(key, data);
        }
        if (rawData != null && rawData.length > 0) {
            raws.put(key, rawData);
        }
    }

    @Override
    public String createCacheKey(String url, int maxWidth, int maxHeight, ImageView.ScaleType scaleType) {
        return null;
    }
}
