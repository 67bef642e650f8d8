package com.ads.sdk;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The scale each loaded image file was decoded at (1 when unscaled).
 */
public class ImageScaleRegistry {
    public static final ImageScaleRegistry INSTANCE = new ImageScaleRegistry();
    public final ConcurrentHashMap<String, Float> scales = new ConcurrentHashMap<>();

    public static ImageScaleRegistry getInstance() {
        return INSTANCE;
    }

    public void setScale(String fileName, float scale) {
        scales.put(fileName, scale);
    }

    public float getScale(String fileName) {
        Float scale = scales.get(fileName);
        return scale == null ? 1f : scale;
    }
}
