/*
 * Holds a parsed animation: its bounds, frame range and rate, its layers as a list and by id,
 * precomposed layer lists, images, characters and fonts. init sets all of these together, and the
 * getters return them as stored, so they stay null until init runs. layerForId, getPrecomp and
 * toString dereference them directly. Warnings are logged and kept in a set, and the
 * PerformanceTracker can be switched on or off.
 */
package com.ads.sdk;

import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;
import android.support.v4.util.LongSparseArray;
import android.support.v4.util.SparseArrayCompat;
import android.util.Log;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class LottieComposition implements Composition {
    public final PerformanceTracker performanceTracker = new PerformanceTracker();
    /**
     * Because this is a set, a repeated warning is stored once even though it is logged each time.
     */
    public final HashSet<String> warnings = new HashSet<>();
    public SparseArrayCompat<ConfigEntry> characters;
    public float endFrame;
    public Map<String, Font> fonts;
    public float frameRate;
    public LongSparseArray<Layer> layerMap;
    public List<Layer> layers;
    public Rect bounds;
    public Map<String, List<Layer>> precomps;
    public Map<String, AdImage> images;
    public float startFrame;

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void addWarning(String warning) {
        Log.w("LOTTIE", warning);
        warnings.add(warning);
    }

    public void setPerformanceTrackingEnabled(boolean enabled) {
        this.performanceTracker.setEnabled(enabled);
    }

    public PerformanceTracker getPerformanceTracker() {
        return performanceTracker;
    }

    public Rect getBounds() {
        return bounds;
    }

    public float getDurationFrames() {
        // Length of the frame range: start 0 and end 90 give 90.
        return endFrame - startFrame;
    }

    public float getDurationMs() {
        // Divides frames by frames per second and multiplies by 1000, then casts to long to drop
        // the fraction: 10 frames at 30 fps give 333.33, which is returned as 333.0.
        return (long) (getDurationFrames() / frameRate * 1000);
    }

    public Map<String, Font> getFonts() {
        return fonts;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public Layer layerForId(long id) {
        // Looks up the id in layerMap and returns null when the id is absent.
        return layerMap.get(id);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public float getStartFrame() {
        return startFrame;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public float getEndFrame() {
        return endFrame;
    }

    public float getFrameRate() {
        return frameRate;
    }

    @Nullable
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public List<Layer> getPrecomp(String id) {
        return precomps.get(id);
    }

    public Map<String, AdImage> getImages() {
        return images;
    }

    public List<Layer> getLayers() {
        return layers;
    }

    public SparseArrayCompat<ConfigEntry> getCharacters() {
        return characters;
    }

    public void init(Rect bounds, float startFrame, float endFrame, float frameRate, List<Layer> layers,
              LongSparseArray<Layer> layerMap, Map<String, List<Layer>> precomps, Map<String, AdImage> images,
              SparseArrayCompat<ConfigEntry> characters, Map<String, Font> fonts) {
        this.bounds = bounds;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.frameRate = frameRate;
        this.layers = layers;
        this.layerMap = layerMap;
        this.precomps = precomps;
        this.images = images;
        this.characters = characters;
        this.fonts = fonts;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("LottieComposition:\n");
        // Each top-level layer adds its own description, indented by one tab.
        for (Layer layer : layers) {
            sb.append(layer.toString("\t"));
        }
        return sb.toString();

    }
}
