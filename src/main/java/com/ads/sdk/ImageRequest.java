package com.ads.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * A picture of the content pages loaded into an image view through Glide: decoded in the asked
 * bitmap config, optionally cut to a circle, set (fading in if asked) unless the view was given
 * another picture meanwhile. Requests of a paused tag wait until the tag is resumed.
 */
public class ImageRequest {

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

    /**
     * Loads the picture into Glide's caches only, for a later into().
     */
    public void fetch() {
        if (!TextUtils.isEmpty(url)) {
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
        target = view;
        boolean paused;
        synchronized (pausedTags) {
            for (Iterator<ImageRequest> it = waiting.iterator(); it.hasNext(); ) {
                if (it.next().target == view) {
                    it.remove();
                }
            }
            paused = tag != null && pausedTags.contains(String.valueOf(tag));
        }
        if (TextUtils.isEmpty(url) || paused) {
            // Nothing loads now: an earlier load into the view stops and the placeholder shows.
            Glide.with(context.getApplicationContext()).clear(view);
            if (placeholderId != 0) {
                view.setImageResource(placeholderId);
            }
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
        RequestOptions options = RequestOptions.formatOf(config == Bitmap.Config.RGB_565
                ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888);
        if (circle) {
            options = options.circleCrop();
        }
        if (placeholderId != 0) {
            options = options.placeholder(placeholderId);
        }
        RequestBuilder<Drawable> request = Glide.with(context.getApplicationContext()).load(url).apply(options);
        if (fade) {
            request = request.transition(DrawableTransitionOptions.withCrossFade(200));
        }
        if (target == null) {
            request.preload();
        } else {
            request.into(target);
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
