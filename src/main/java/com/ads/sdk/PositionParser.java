package com.ads.sdk;

import android.graphics.PointF;
import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads an animated position: {"k": point or keyframes} (which may follow a curve), or separate
 * {"x": ..., "y": ...} dimensions. Points are in dp and scaled by the display density.
 */
public class PositionParser {

    public static KeyedFetcher<PointF, PointF> parsePosition(JsonReader reader, LottieComposition composition) throws IOException {
        PointAnimatable path = null;
        FloatKeyframeAnimation x = null;
        FloatKeyframeAnimation y = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "k":
                    path = parsePath(reader, composition);
                    break;
                case "x":
                    x = parseDimension(reader, composition);
                    break;
                case "y":
                    y = parseDimension(reader, composition);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        if (path != null) {
            return path;
        }
        final FloatKeyframeAnimation xAnimation = x == null ? new FloatKeyframeAnimation() : x;
        final FloatKeyframeAnimation yAnimation = y == null ? new FloatKeyframeAnimation() : y;
        return () -> new SplitPointAnimation(xAnimation.createAnimation(), yAnimation.createAnimation());
    }

    /**
     * An expression (a string) cannot be run, so that dimension stays at 0.
     */
    public static FloatKeyframeAnimation parseDimension(JsonReader reader, LottieComposition composition) throws IOException {
        if (reader.peek() == JsonToken.STRING) {
            reader.skipValue();
            composition.addWarning("Lottie doesn't support expressions.");
            return null;
        }
        return KeyframeParser3.parseScalar(reader, composition);
    }

    /**
     * The "k" value: a static point [x, y], or keyframe objects.
     */
    public static PointAnimatable parsePath(JsonReader reader, LottieComposition composition) throws IOException {
        List<Keyframe<PointF>> keyframes = new ArrayList<>();
        float scale = DrawUtils.getDisplayDensity();
        if (reader.peek() == JsonToken.BEGIN_ARRAY) {
            reader.beginArray();
            while (reader.hasNext()) {
                keyframes.add(KeyframeParser4.parse(reader, composition, scale, PointFParser.INSTANCE,
                        reader.peek() == JsonToken.BEGIN_OBJECT));
            }
            reader.endArray();
            KeyframeParser2.linkKeyframes(keyframes);
        } else {
            keyframes.add(new Keyframe<>(PointParser.parse(reader, scale)));
        }
        return new PointAnimatable(keyframes);
    }

    /**
     * A property object {"k": ...} holding a static or animated point (an anchor point).
     */
    public static PointAnimatable parseAnchor(JsonReader reader, LottieComposition composition) throws IOException {
        PointAnimatable anchor = null;
        reader.beginObject();
        while (reader.hasNext()) {
            if ("k".equals(reader.nextName())) {
                anchor = parsePath(reader, composition);
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return anchor == null ? new PointAnimatable() : anchor;
    }
}
