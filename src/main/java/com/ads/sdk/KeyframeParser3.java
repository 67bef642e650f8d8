/*
 * Parses animation properties from a JSON reader into typed keyframe animations. Every method
 * delegates to KeyframeParser2.parseKeyframes, passing a value parser for the property type and a
 * scale. Points, path points and dp scalars get the display density as their scale; integers,
 * opacity, gradient colors, paths and unitless scalars get a scale of 1.
 */
package com.ads.sdk;

import android.support.annotation.Nullable;
import android.util.JsonReader;

import java.io.IOException;
import java.util.List;

public class KeyframeParser3 {
    /**
     * A new gradient parser is built for each call, configured with gradientHeight, and the values
     * are read with scale 1.
     */
    public static PointKeyframeAnimation parseFixedDimension(JsonReader reader, LottieComposition composition, int gradientHeight)
            throws IOException {
        return new PointKeyframeAnimation(parseKeyframes(reader, composition, new GradientColorParser(gradientHeight)));
    }

    public static FloatKeyframeAnimation parseScalar(JsonReader reader, LottieComposition composition) throws IOException {
        // Treats the scalar as dp and passes the display density as its scale; call
        // parseScalarAnimation with false for unitless values such as rotation or ratios.
        return parseScalarAnimation(reader, composition, true);
    }

    public static FloatKeyframeAnimation parseScalarAnimation(JsonReader reader, LottieComposition composition, boolean isDp) throws IOException {
        float density = isDp ? DrawUtils.getDisplayDensity() : 1f;
        return new FloatKeyframeAnimation(parseScaledKeyframes(reader, density, composition, FloatParser.INSTANCE));
    }

    public static IntegerKeyframeAnimation2 parseIntegerAnimation(JsonReader reader, LottieComposition composition) throws IOException {
        return new IntegerKeyframeAnimation2(parseKeyframes(reader, composition, IntValueParser.INSTANCE));
    }

    public static PointFAnimator parsePointAnimator(JsonReader reader, LottieComposition composition) throws IOException {
        // Point values are density-scaled, so positions in the JSON become pixel coordinates on
        // this device.
        return new PointFAnimator(parseScaledKeyframes(reader, DrawUtils.getDisplayDensity(), composition, PointFParser.INSTANCE));
    }

    public static IntegerKeyframes parseIntegerKeyframes(JsonReader reader, LottieComposition composition)
            throws IOException {
        return new IntegerKeyframes(parseKeyframes(reader, composition, IntegerParser.INSTANCE));
    }

    public static TextFrames parsePath(JsonReader reader, LottieComposition composition) throws IOException {
        return new TextFrames(parseKeyframes(reader, composition, KeyframeParser.INSTANCE));
    }

    public static PathKeyframeAnimation parsePointValues(JsonReader reader, LottieComposition composition) throws IOException {
        return new PathKeyframeAnimation(parseScaledKeyframes(reader, DrawUtils.getDisplayDensity(), composition, PathPointParser.INSTANCE));
    }

    public static OpacityKeyframeAnimation parseOpacity(JsonReader reader, LottieComposition composition) throws IOException {
        return new OpacityKeyframeAnimation(parseKeyframes(reader, composition, OpacityParser.INSTANCE));
    }

    /**
     * May return null, as the annotation states; callers pass the result straight to animation
     * constructors.
     */
    @Nullable
    public static <T> List<Keyframe<T>> parseKeyframes(JsonReader reader, LottieComposition composition, ValueParser<T> keyParser)
            throws IOException {
        // A fixed scale of 1 leaves the parsed values unchanged.
        return KeyframeParser2.parseKeyframes(reader, composition, 1f, keyParser);
    }

    @Nullable
    public static <T> List<Keyframe<T>> parseScaledKeyframes(JsonReader reader, float scale, LottieComposition composition, ValueParser<T> keyParser)
            throws IOException {
        return KeyframeParser2.parseKeyframes(reader, composition, scale, keyParser);
    }
}
