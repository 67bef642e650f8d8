package com.ads.sdk;

import android.graphics.PointF;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.util.JsonReader;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.io.IOException;

/**
 * Reads one keyframe: an animated one {"t": start frame, "s": start value, "e": end value,
 * "o"/"i": the easing curve's control points, "h": 1 to hold, "to"/"ti": a position's path
 * tangents}, or a bare static value.
 */
public class KeyframeParser4 {
    public static final float MAX_CP_VALUE = 100;
    public static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();

    public static <T> AnimationKeyframe<T> parse(JsonReader reader, LottieComposition composition, float scale,
                                                 ValueParser<T> valueParser, boolean animated) throws IOException {
        if (animated) {
            return parseKeyframe(composition, reader, scale, valueParser);
        }
        return new AnimationKeyframe<>(valueParser.parse(reader, scale));
    }

    /**
     * A hold keyframe has no interpolator (its value jumps at the next keyframe); a keyframe with
     * no "e" keeps its start value to the end.
     */
    public static <T> AnimationKeyframe<T> parseKeyframe(LottieComposition composition, JsonReader reader,
                                                         float scale, ValueParser<T> valueParser) throws IOException {
        PointF cp1 = null;
        PointF cp2 = null;
        float startFrame = 0;
        T startValue = null;
        T endValue = null;
        boolean hold = false;
        PointF pathCp1 = null;
        PointF pathCp2 = null;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "t":
                    startFrame = (float) reader.nextDouble();
                    break;
                case "s":
                    startValue = valueParser.parse(reader, scale);
                    break;
                case "e":
                    endValue = valueParser.parse(reader, scale);
                    break;
                case "o":
                    cp1 = PointParser.parse(reader, 1f);
                    break;
                case "i":
                    cp2 = PointParser.parse(reader, 1f);
                    break;
                case "h":
                    hold = reader.nextInt() == 1;
                    break;
                case "to":
                    pathCp1 = PointParser.parse(reader, scale);
                    break;
                case "ti":
                    pathCp2 = PointParser.parse(reader, scale);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();

        Interpolator interpolator;
        if (hold) {
            endValue = startValue;
            interpolator = null;
        } else if (cp1 != null && cp2 != null) {
            interpolator = PathInterpolatorCompat.create(
                    IntegerEvaluator.clamp(cp1.x, -1f, 1f), IntegerEvaluator.clamp(cp1.y, -MAX_CP_VALUE, MAX_CP_VALUE),
                    IntegerEvaluator.clamp(cp2.x, -1f, 1f), IntegerEvaluator.clamp(cp2.y, -MAX_CP_VALUE, MAX_CP_VALUE));
        } else {
            interpolator = LINEAR_INTERPOLATOR;
        }
        if (endValue == null) {
            endValue = startValue;
        }

        AnimationKeyframe<T> keyframe = new AnimationKeyframe<>(composition, startValue, endValue, interpolator, startFrame, null);
        keyframe.cpOut = pathCp1;
        keyframe.cpIn = pathCp2;
        return keyframe;
    }
}
