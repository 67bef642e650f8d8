/*
 * Keeps decoded bitmaps in a least-recently-used cache keyed by string. Sizes are counted in
 * kilobytes, so the limit is 4 * 1024 KB, about 4 MB.
 */
package com.ads.sdk;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.util.LruCache;

import java.lang.ref.WeakReference;
import java.util.HashSet;

public class BitmapCache extends LruCache<String, Bitmap> {

    public static final int MAX_SIZE = 4 * 1024;
    public static BitmapCache instance;

    //辅助弱引用
    public HashSet<WeakReference<Bitmap>> weakRefs = new HashSet<>();

    public BitmapCache() {
        super(MAX_SIZE);
    }

    public static BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    public static boolean canCache(Bitmap bitmap) {
        return true;
    }

    public Bitmap getCachedBitmap(String url) {
        return get(url);
    }

    public void cacheBitmap(String key, Bitmap bitmap) {
        if (canCache(bitmap)) {
            put(key, bitmap);
        }
        // A weak reference is kept for every bitmap passed in, whether or not it was cached.
        weakRefs.add(new WeakReference<>(bitmap));
    }

    @Override
    @SuppressLint("NewApi")
    public int sizeOf(String key, Bitmap value) {
        int size;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
            // Before API 12 getByteCount is unavailable, so the size assumes 4 bytes per pixel.
            // For example, 100x100 gives 40000 bytes, which integer division turns into 39 KB.
            size = value.getWidth() * value.getHeight() * 4;
        } else {
            size = value.getByteCount();
        }
        return  size / 1024;
    }
}
