package com.ads.sdk;

import android.util.JsonReader;

import java.io.IOException;

/**
 * Reads one value of type V from JSON, scaling lengths by scale. The static methods read the
 * animated properties of a stroke.
 */
public interface ValueParser<V> {
    V parse(JsonReader reader, float scale) throws IOException;

    /**
     * A stroke's colour.
     */
    static AnimatableShape parseShape(JsonReader reader, LottieComposition composition) throws IOException {
        return new AnimatableShape(KeyframeParser3.parseKeyframes(reader, composition, IntValueParser.INSTANCE));
    }

    /**
     * A length in dp (width, dash), scaled by the display density.
     */
    static AnimatableValue parseValue(JsonReader reader, LottieComposition composition) throws IOException {
        return new AnimatableValue(KeyframeParser3.parseScaledKeyframes(reader, DrawUtils.getDisplayDensity(), composition, FloatParser.INSTANCE));
    }

    /**
     * An opacity in percent.
     */
    static AnimatablePoint parsePoint(JsonReader reader, LottieComposition composition) throws IOException {
        return new AnimatablePoint(KeyframeParser3.parseKeyframes(reader, composition, IntegerParser.INSTANCE));
    }
}
