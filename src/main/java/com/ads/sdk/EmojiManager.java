/*
 * Supplies the images for a combo reaction effect: random face pictures, digit pictures for a
 * combo count, and a level caption picked by combo size. `init` must run first, because it sets
 * the context, the resource folder and the empty path collections that every other method uses. On
 * first use, each getter calls `loadResources`, which fills the path collections from the folder
 * of the active config. Decoded drawables are kept in a shared cache keyed by file path. All other
 * state and timing questions go to a replaceable listener, and a built-in no-op listener answers
 * when no other is set.
 */
package com.ads.sdk;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

public class EmojiManager {
    /**
     * Root folder under the app's files directory. It holds one subfolder per config id, each with
     * "number", "text" and "face" folders.
     */
    public File resDir;
    /**
     * `loadResources` does nothing while this is null, has a negative id, or is outside its time
     * window. It sets the id to -1 when no face image is found.
     */
    public DiggConfig config;
    /**
     * Default listener: disabled, not ready, not paused, 500 ms delay, and callbacks that do
     * nothing.
     */
    public EmojiListener listener = new EmojiListener() {
        @Override
        public boolean isEnabled() {
            return false;
        }

        @Override
        public long getDelay() {
            return 500;
        }

        @Override
        public void onProgress(int size) {

        }

        @Override
        public void notifyDataChanged(@NonNull List<Integer> digit, @NonNull Map<Integer, Integer> multi, @NonNull Map<Integer, Integer> digg) {

        }

        @Override
        public boolean isReady() {
            return false;
        }

        @Override
        public void onStart() {

        }

        @Override
        public boolean isPaused() {
            return false;
        }
    };
    public static EmojiManager sInstance;
    public Context context;

    /**
     * Keys are the path strings taken from the path collections, so an entry stays in the cache as
     * long as those collections still hold that same string.
     */
    public WeakHashMap<String, Drawable> drawableCache;
    /**
     * Becomes true only once at least one face image path has been collected; until then, every
     * getter retries the folder scan.
     */
    public volatile boolean resourcesLoaded = false;
    public volatile boolean initialized = false;

    public List<String> faceImagePaths;
    public ArrayMap<Integer, String> textImagePaths;
    public ArrayMap<Integer, String> numberImagePaths;

    /**
     * Minimum combo for caption levels 1, 2 and 3. These values are also the keys of
     * `textImagePaths`.
     */
    public static final int[] COMBO_LEVEL_THRESHOLDS = new int[]{2, 21, 41};

    /**
     * Double-checked lazy creation under the class lock, so concurrent first calls create one
     * instance.
     */
    public static EmojiManager getInstance() {
        if (sInstance == null) {
            synchronized (EmojiManager.class) {
                if (sInstance == null) {
                    sInstance = new EmojiManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns null when no face images exist, otherwise a list of 5 or 10 drawables drawn at
     * random from the face paths.
     */
    public List<Drawable> getRandomFaceDrawables(int combo) {
        loadResources();

        if (faceImagePaths == null || faceImagePaths.isEmpty()) {
            return null;
        }
        List<Drawable> drawables = new ArrayList<>();
        Random random = new Random();
        // A positive multiple of ten gets the larger burst: combo 30 gives 10 faces, while combo 7
        // or 0 gives 5.
        int size = combo > 0 && combo % 10 == 0 ? 10 : 5;
        int originalSize = faceImagePaths.size();
        if (originalSize > 0) {
            for (int i = 0; i < size; i++) {
                // Each pick is independent, so the same face can appear more than once.
                int randomIndex = random.nextInt(originalSize);
                // A pick that throws while loading is dropped, so the list can be shorter than
                // `size`.
                try {
                    String path = faceImagePaths.get(randomIndex);
                    Drawable drawable = drawableCache.get(path);
                    // Re-decode when the cached bitmap is missing or recycled, then replace the
                    // cache entry.
                    if (drawable == null || (drawable instanceof BitmapDrawable &&
                            (((BitmapDrawable) drawable).getBitmap() == null || ((BitmapDrawable) drawable).getBitmap().isRecycled()))) {
                        drawable = decodeDrawable(path);
                        drawableCache.put(path, drawable);
                    }
                    drawables.add(drawable);
                } catch (Exception ignored) {
                }
            }
        }
        return drawables;
    }

    /**
     * Only the first call has any effect. It keeps the application context, so an activity passed
     * in is not retained.
     */
    public synchronized void init(Context context) {
        if (initialized) {
            return;
        }
        this.context = context.getApplicationContext();
        // Must match the folder where the config's images are stored; `loadResources` only reads
        // from here.
        resDir = new File(this.context.getFilesDir(), "tt_multi_digg_res");
        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
        float density = displayMetrics.density;
        drawableCache = new WeakHashMap<>();
        faceImagePaths = new ArrayList<>();
        textImagePaths = new ArrayMap<>();
        numberImagePaths = new ArrayMap<>();
        initialized = true;
    }

    /**
     * Builds one drawable per decimal digit of `num`, most significant first. It returns null
     * unless all ten digit images are known.
     */
    public List<Drawable> getNumberDrawables(int num) {
        loadResources();
        if (numberImagePaths == null || numberImagePaths.size() != 10) {
            return null;
        }
        List<Drawable> drawables = new ArrayList<>();
        // For example, 305 yields digits 5, 0, 3 in turn. Inserting each at index 0 gives the
        // order [3, 0, 5]. A zero or negative `num` returns an empty list.
        while (num > 0) {
            String path = numberImagePaths.get(num % 10);
            try {
                Drawable drawable = drawableCache.get(path);
                if (drawable == null || (drawable instanceof BitmapDrawable &&
                        (((BitmapDrawable) drawable).getBitmap() == null || ((BitmapDrawable) drawable).getBitmap().isRecycled()))) {
                    drawable = decodeDrawable(path);
                    drawableCache.put(path, drawable);
                }
                drawables.add(0, drawable);
            } catch (Resources.NotFoundException ignored) {
            }
            num /= 10;
        }
        return drawables;
    }

    public void notifyStart() {
        EmojiListener emojiListener = this.listener;
        if (emojiListener != null) {
            emojiListener.onStart();
        }
    }

    public boolean isListenerEnabled() {
        EmojiListener emojiListener = this.listener;
        return emojiListener != null && emojiListener.isEnabled();
    }

    /**
     * Scans the active config's folder once and records absolute paths. If the scan finds no face
     * images, it marks the config id as -1, so later calls return early.
     */
    public final void loadResources() {
        if (resourcesLoaded || config == null || config.id < 0 || !isConfigActive()) {
            return;
        }
        File configDir = new File(resDir, String.valueOf(config.id));
        //  数字
        File numberDir = new File(configDir, "number");
        if (numberDir.isDirectory()) {
            for (int i = 0; i < 10; i++) {
                File file = new File(numberDir, "multi_digg_num_" + i + ".png");
                if (file.exists() && file.length() > 0) {
                    numberImagePaths.put(i, file.getAbsolutePath());
                }
            }
            // Digits are all or nothing: a missing file among 0–9 clears the set, so
            // `getNumberDrawables` returns null.
            if (numberImagePaths.size() < 10) {
                numberImagePaths.clear();
            }
        }

        //  Combo等级文字
        File textDir = new File(configDir, "text");
        if (textDir.isDirectory()) {
            for (int level = 1; level < 4; level++) {
                File file = new File(textDir, "multi_digg_word_level_" + level + ".png");
                if (file.exists() && file.length() > 0) {
                    // Level files 1, 2 and 3 are stored under keys 2, 21 and 41 from
                    // `COMBO_LEVEL_THRESHOLDS`.
                    textImagePaths.put(COMBO_LEVEL_THRESHOLDS[level - 1], file.getAbsolutePath());
                }
            }
            if (textImagePaths.size() < 3) {
                textImagePaths.clear();
            }
        }

        //  随机表情
        File faceDir = new File(configDir, "face");
        if (faceDir.isDirectory()) {
            File[] files = faceDir.listFiles();
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                // Accepts any non-empty file whose name contains ".png" anywhere, not only at the
                // end.
                if (file.length() > 0 && file.getName().contains(".png")) {
                    faceImagePaths.add(file.getAbsolutePath());
                }
            }
        }

        //    如果没有要显示的内容
        if (faceImagePaths.size() == 0) {
            // Disables this config, so `loadResources` stops rescanning until the config id is set
            // again.
            config.id = -1;
        }
        resourcesLoaded = (faceImagePaths.size() > 0);
    }

    /**
     * True only when the current time lies strictly between the config's start and end timestamps.
     */
    public final boolean isConfigActive() {
        if (config == null) {
            return false;
        }
        long now = System.currentTimeMillis();
        return (config.endTime > now) && (config.startTime < now);
    }

    public void notifyProgress(int size) {
        EmojiListener emojiListener = this.listener;
        if (emojiListener != null) {
            emojiListener.onProgress(size);
        }
    }

    /**
     * Loads the caption image for the combo's level, and returns null if the level caption files
     * were not all present.
     */
    public Drawable getLevelDrawable(int combo) {
        loadResources();
        if (textImagePaths == null) {
            return null;
        }

        String path;
        // Picks the highest threshold the combo exceeds. For example, combo 25 gives key 21 (level
        // 2), combo 41 gives key 41, and combo 5 or below gives key 2.
        if (combo > 40) {
            path = textImagePaths.get(41);
        } else if (combo > 20) {
            path = textImagePaths.get(21);
        } else {
            path = textImagePaths.get(2);
        }
        if (path != null) {
            try {
                Drawable drawable = drawableCache.get(path);
                if (drawable == null || (drawable instanceof BitmapDrawable &&
                        (((BitmapDrawable) drawable).getBitmap() == null || ((BitmapDrawable) drawable).getBitmap().isRecycled()))) {
                    drawable = decodeDrawable(path);
                    drawableCache.put(path, drawable);
                }
                return drawable;
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    public boolean isPaused() {
        EmojiListener emojiListener = this.listener;
        return emojiListener != null && emojiListener.isPaused();
    }

    public boolean isReady() {
        EmojiListener emojiListener = this.listener;
        return emojiListener != null && emojiListener.isReady();
    }

    /**
     * Decodes the file at the device's own density, so no scaling is applied, and wraps the result
     * as a drawable.
     */
    public final Drawable decodeDrawable(final String path) {
        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // All three densities are equal, so the bitmap keeps its pixel size.
        options.inDensity = displayMetrics.densityDpi;
        options.inScreenDensity = displayMetrics.densityDpi;
        options.inTargetDensity = displayMetrics.densityDpi;
        // `mutate` gives the drawable its own state, so changes made to one returned drawable
        // don't spread to others sharing the bitmap.
        return new BitmapDrawable(
                this.context.getResources(),
                BitmapFactory.decodeFile(path, options)).mutate();
    }

    /**
     * Describes one event: its id, plus the start and end times that bound when its images may be
     * shown.
     */
    public static class DiggConfig implements Serializable {
        /**
         * 活动ID,-1为活动不存在
         */
        public int id;

        /**
         * 活动开始展示时间，时间戳
         */
        public long startTime;

        /**
         * 活动结束时间，时间戳
         */
        public long endTime;
    }

    /**
     * A null argument is ignored, so the current listener stays in place.
     */
    public void setListener(@NonNull EmojiListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    public void notifyDataChanged(@NonNull List<Integer> digit, @NonNull Map<Integer, Integer> multi, @NonNull Map<Integer, Integer> digg) {
        EmojiListener emojiListener = this.listener;
        if (emojiListener != null) {
            emojiListener.notifyDataChanged(digit, multi, digg);
        }
    }

    public long getDelay() {
        EmojiListener emojiListener = this.listener;
        // Falls back to 500 ms if no listener is set, the same value the default listener returns.
        return (emojiListener == null) ? 500 : emojiListener.getDelay();
    }
}
