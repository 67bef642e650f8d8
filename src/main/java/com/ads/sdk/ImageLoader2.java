/*
 * Shows bitmaps from the shared BitmapCache, or on a miss asks ImageDownloader to fetch the URL.
 * Results arrive as messages with what 1000 on a Handler that calls back into this class. For each
 * URL, the weakly held ImageTargets are offered the bitmap and then unregistered, so one download
 * can fill several targets. A bitmap that some target accepted is cached; one that no target took
 * is recycled.
 */
package com.ads.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.widget.ImageTarget;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class ImageLoader2 implements Handler.Callback {


    public HashSet<String> pendingUrls = new HashSet<>();
    public boolean paused = false;

    public BitmapCache memoryCache;
    public ImageDownloader downloader;
    /**
     * Keyed by URL. Both addTarget and handleLoadedBitmap guard it by synchronizing on the map
     * itself.
     */
    public HashMap<String, HashSet<WeakReference<ImageTarget>>> targetsByUrl;

    public static ImageLoader2 instance;

    public ImageLoader2() {
        memoryCache = BitmapCache.getInstance();
        targetsByUrl = new HashMap<>();
        // Handler(Callback) binds to the Looper of the constructing thread, so the loader must be
        // created on a thread that has one, and messages are handled there.
        Handler handler = new Handler(this);
        downloader = new ImageDownloader(handler);

        init();
    }

    public static synchronized ImageLoader2 getInstance() {
        if (instance == null) {
            instance = new ImageLoader2();
        }
        return instance;
    }

    public final void init() {
    }

    public HashSet<String> getPendingUrls() {
        return pendingUrls;
    }


    public void display(final ImageTarget target, final String url) {

        if (showCachedBitmap(target, url)) {
            return;
        }

        final Context context = target.getContext();

        // 因为要更新多个target, 这里要使用map缓存
        addTarget(target, url);

        // The default image stays up while the download is pending. The registered target gets the
        // real bitmap later in handleLoadedBitmap.
        target.useDefaultBitmap();

        downloader.download(context.getApplicationContext(), url);

    }

    /**
     * On a cache miss this overload only starts a download. The view is not registered anywhere,
     * so handleLoadedBitmap never applies the result to it.
     */
    public void display(final ImageView view, final String url) {

        if (showCachedBitmap(view, url)) {
            return;
        }

        final Context context = view.getContext();
        downloader.download(context.getApplicationContext(), url);
    }


    /**
     * 展示内存中缓存的图片
     *
     * @return true 展示了缓存图片, false 忽略
     */
    public final boolean showCachedBitmap(final ImageTarget target, final String url) {

        Bitmap cachedBitmap = memoryCache.getCachedBitmap(url);
        if (cachedBitmap != null) {
            target.setImageBitmap(cachedBitmap, url);
            return true;
        }
        return false;
    }

    public final boolean showCachedBitmap(final ImageView target, final String url) {

        Bitmap cachedBitmap = memoryCache.getCachedBitmap(url);
        if (cachedBitmap != null) {
            target.setImageBitmap(cachedBitmap);
            return true;
        }
        return false;
    }

    public boolean isPaused() {
        return paused;
    }

    public void addTarget(final ImageTarget target, final String url) {
        synchronized (targetsByUrl) {
            // Scans the existing references and prunes cleared ones, so that the same target is
            // not registered twice. A match is decided by identity, not equals.
            if (targetsByUrl.containsKey(url)) {
                HashSet<WeakReference<ImageTarget>> imageTargets = targetsByUrl.get(url);
                boolean found = false;

                for (Iterator<WeakReference<ImageTarget>> iterator = imageTargets.iterator();
                     iterator.hasNext(); ) {

                    WeakReference<ImageTarget> temp = iterator.next();
                    ImageTarget t = temp.get();
                    if (t == null) {
                        iterator.remove();
                        continue;
                    }

                    if (target == t) {
                        found = true;
                        break;
                    }
                }

                if (!found) {
                    imageTargets.add(new WeakReference<>(target));
                }

            } else {
                HashSet<WeakReference<ImageTarget>> targets = new HashSet<WeakReference<ImageTarget>>();
                targets.add(new WeakReference<>(target));
                targetsByUrl.put(url, targets);
            }
        }
    }


    public final void handleLoadedBitmap(Message message) {
        Bitmap bitmap = (Bitmap) message.obj;

        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        Bundle data = message.getData();
        String url = data.getString("url");

        boolean imageViewSet = false;
        synchronized (targetsByUrl) {
            if (targetsByUrl.containsKey(url)) {
                HashSet<WeakReference<ImageTarget>> weakReferenceSet = targetsByUrl.get(url);

                for (Iterator<WeakReference<ImageTarget>> iterator = weakReferenceSet.iterator();
                     iterator.hasNext(); ) {

                    ImageTarget target = iterator.next().get();

                    // A target counts only if setImageBitmapIfNeeds accepts the bitmap for this
                    // URL. Every entry is removed either way, so a target must register again to
                    // receive a later download.
                    if (target != null && target.setImageBitmapIfNeeds(bitmap, url)) {
                        imageViewSet = true;
                    }

                    iterator.remove();
                }
            }

        }

        // For example, with two targets registered and one accepting, the bitmap is cached. If
        // neither accepts, or none were registered, it is recycled.
        if (imageViewSet) {
            memoryCache.cacheBitmap(url, bitmap);

        } else {
            bitmap.recycle();
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 1000:
                // Any failure while applying the bitmap is printed and swallowed, and the message
                // still counts as handled.
                try {
                    handleLoadedBitmap(message);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return true;
            default:
                return false;
        }
    }
}
