package com.ads.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * A picture of the content pages loaded into an image view: fetched over HTTP off the main thread,
 * decoded in the asked bitmap config, optionally cut to a circle, kept in a memory cache and set
 * (fading in if asked) unless the view was given another picture meanwhile. Requests of a paused
 * tag wait until the tag is resumed.
 */
public class ImageRequest {

    public static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    public static final ExecutorService executor = Executors.newFixedThreadPool(2, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "dp-image");
            thread.setDaemon(true);
            return thread;
        }
    });
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Map<ImageView, ImageRequest> targets = new WeakHashMap<>();
    public static final Set<String> pausedTags = new HashSet<>();
    public static final List<ImageRequest> waiting = new ArrayList<>();

    public final Context context;
    public String url;
    public Object tag;
    public Bitmap.Config config = Bitmap.Config.ARGB_8888;
    public boolean circle;
    public boolean fade;
    public int placeholderId;
    public ImageView target;

    public ImageRequest(Context context) {
        this.context = context;
    }

    public static ImageRequest with(Context context) {
        return new ImageRequest(context);
    }

    public ImageRequest load(String url) {
        this.url = url;
        return this;
    }

    public ImageRequest setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public ImageRequest setConfig(Bitmap.Config config) {
        this.config = config;
        return this;
    }

    public ImageRequest placeholder(int resId) {
        this.placeholderId = resId;
        return this;
    }

    public ImageRequest centerCrop() {
        return this;
    }

    public ImageRequest circleCrop() {
        this.circle = true;
        return this;
    }

    public ImageRequest fadeIn() {
        this.fade = true;
        return this;
    }

    public final String key() {
        return url + (circle ? "#circle" : "") + "#" + config;
    }

    /**
     * Loads the picture into the cache only, for a later into().
     */
    public void fetch() {
        if (!TextUtils.isEmpty(url) && cache.get(key()) == null) {
            submit();
        }
    }

    public void into(ImageView view) {
        if (view == null) {
            return;
        }
        if (!TextUtils.isEmpty(url) && view.getScaleType() != ImageView.ScaleType.CENTER_CROP && !circle) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        synchronized (targets) {
            targets.put(view, this);
        }
        target = view;
        Bitmap cached = TextUtils.isEmpty(url) ? null : cache.get(key());
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        if (placeholderId != 0) {
            view.setImageResource(placeholderId);
        }
        if (!TextUtils.isEmpty(url)) {
            submit();
        }
    }

    public final void submit() {
        synchronized (pausedTags) {
            if (tag != null && pausedTags.contains(String.valueOf(tag))) {
                waiting.add(this);
                return;
            }
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode();
                if (bitmap == null) {
                    return;
                }
                cache.put(key(), bitmap);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(bitmap);
                    }
                });
            }
        });
    }

    public final Bitmap decode() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = config;
            Bitmap bitmap;
            try (InputStream in = connection.getInputStream()) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            return bitmap != null && circle ? toCircle(bitmap) : bitmap;
        } catch (Throwable e) {
            AdLog2.log("ImageRequest", "load failed: " + url + ", " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static Bitmap toCircle(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return output;
    }

    public final void deliver(Bitmap bitmap) {
        ImageView view = target;
        if (view == null) {
            return;
        }
        synchronized (targets) {
            if (targets.get(view) != this) {
                return;
            }
            targets.remove(view);
        }
        view.setImageBitmap(bitmap);
        if (fade) {
            AlphaAnimation animation = new AlphaAnimation(0f, 1f);
            animation.setDuration(200);
            view.startAnimation(animation);
        }
    }

    public static void pauseTag(String tag) {
        synchronized (pausedTags) {
            pausedTags.add(tag);
        }
    }

    public static void resumeTag(String tag) {
        List<ImageRequest> resumed = new ArrayList<>();
        synchronized (pausedTags) {
            pausedTags.remove(tag);
            for (ImageRequest request : new ArrayList<>(waiting)) {
                if (tag.equals(String.valueOf(request.tag))) {
                    waiting.remove(request);
                    resumed.add(request);
                }
            }
        }
        for (ImageRequest request : resumed) {
            request.submit();
        }
    }
}
