package com.ads.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Times each layer's rendering while enabled: recordRenderTime adds a layer's time in ms, and the
 * mean per layer can be read back.
 */
public class PerformanceTracker {
    public boolean enabled = false;
    public final Map<String, float[]> renderTimes = new HashMap<>();

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void recordRenderTime(String layerName, float millis) {
        if (!enabled) {
            return;
        }
        float[] sumAndCount = renderTimes.get(layerName);
        if (sumAndCount == null) {
            sumAndCount = new float[2];
            renderTimes.put(layerName, sumAndCount);
        }
        sumAndCount[0] += millis;
        sumAndCount[1]++;
    }

    public float getMeanRenderTime(String layerName) {
        float[] sumAndCount = renderTimes.get(layerName);
        return sumAndCount == null ? 0f : sumAndCount[0] / sumAndCount[1];
    }
}
