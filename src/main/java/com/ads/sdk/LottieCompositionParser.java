package com.ads.sdk;

import android.graphics.Rect;
import android.support.v4.util.LongSparseArray;
import android.support.v4.util.SparseArrayCompat;
import android.util.JsonReader;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads an animation's JSON into a composition: size "w"/"h" (dp), frames "ip"/"op" at "fr" per
 * second, and its "layers". The frame range is read before the layers need it, so "ip", "op" and
 * "fr" must come before "layers", as exporters write them.
 */
public class LottieCompositionParser {

    public static LottieComposition parse(String json) throws IOException {
        JsonReader reader = new JsonReader(new StringReader(json));
        try {
            return parse(reader);
        } finally {
            reader.close();
        }
    }

    public static LottieComposition parse(JsonReader reader) throws IOException {
        float scale = DrawUtils.getDisplayDensity();
        AnimationComposition composition = new AnimationComposition();
        int width = 0;
        int height = 0;
        List<Layer> layers = new ArrayList<>();
        LongSparseArray<Layer> layerMap = new LongSparseArray<>();
        composition.layerMap = layerMap;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "w":
                    width = reader.nextInt();
                    break;
                case "h":
                    height = reader.nextInt();
                    break;
                case "ip":
                    composition.startFrame = (float) reader.nextDouble();
                    break;
                case "op":
                    // The out point is exclusive; the last frame drawn is one before it.
                    composition.endFrame = (float) reader.nextDouble() - 0.01f;
                    break;
                case "fr":
                    composition.frameRate = (float) reader.nextDouble();
                    break;
                case "layers":
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Layer layer = LayerParser.parse(reader, composition);
                        layers.add(layer);
                        layerMap.put(layer.getId(), layer);
                    }
                    reader.endArray();
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();

        Rect bounds = new Rect(0, 0, (int) (width * scale), (int) (height * scale));
        Map<String, List<Layer>> precomps = new HashMap<>();
        composition.init(bounds, composition.startFrame, composition.endFrame, composition.frameRate, layers, layerMap,
                precomps, new HashMap<String, AdImage>(), new SparseArrayCompat<ConfigEntry>(), new HashMap<String, Font>());
        return composition;
    }
}
