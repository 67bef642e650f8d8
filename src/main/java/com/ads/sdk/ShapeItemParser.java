package com.ads.sdk;

import android.graphics.PointF;
import android.support.annotation.Nullable;
import android.util.JsonReader;

import java.io.IOException;

/**
 * Reads one item of a shape layer or group by its type "ty": group "gr", rectangle "rc", path
 * "sh", star/polygon "sr", fill "fl", gradient fill "gf", stroke "st", gradient stroke "gs", trim
 * "tm" and transform "tr". Other types give null and are dropped. "ty" is expected before the item's other keys.
 */
public class ShapeItemParser {

    @Nullable
    public static ContentModel parse(JsonReader reader, LottieComposition composition) throws IOException {
        String type = null;
        reader.beginObject();
        while (reader.hasNext()) {
            if ("ty".equals(reader.nextName())) {
                type = reader.nextString();
                break;
            }
            reader.skipValue();
        }
        ContentModel model = null;
        if (type != null) {
            switch (type) {
                case "gr":
                    model = NamedLayerParser.parseLayer(reader, composition);
                    break;
                case "rc":
                    model = ShapeParser.parse(reader, composition);
                    break;
                case "sh":
                    model = parsePath(reader, composition);
                    break;
                case "sr":
                    model = ShapeLayerParser.parse(reader, composition);
                    break;
                case "fl":
                    model = ShapeFillParser.parse(reader, composition);
                    break;
                case "gf":
                    model = parseGradientFill(reader, composition);
                    break;
                case "st":
                    model = AnimationParser.parse(reader, composition);
                    break;
                case "gs":
                    model = GradientStrokeParser.parse(reader, composition);
                    break;
                case "tm":
                    model = parseTrim(reader, composition);
                    break;
                case "tr":
                    model = parseTransform(reader, composition);
                    break;
                default:
                    composition.addWarning("Unknown shape type " + type);
            }
        }
        while (reader.hasNext()) {
            reader.skipValue();
        }
        reader.endObject();
        return model;
    }

    /**
     * A transform object (also a layer's "ks"): anchor "a", position "p", scale "s" (percent),
     * rotation "r" (degrees), opacity "o" (percent); missing parts keep the neutral value.
     */
    public static ShapeModel parseTransform(JsonReader reader, LottieComposition composition) throws IOException {
        ShapeModel defaults = new ShapeModel();
        PointAnimatable anchor = defaults.getPosition();
        KeyedFetcher<PointF, PointF> position = defaults.getSize();
        FloatAnimatable scale = defaults.getCornerRadius();
        FloatKeyframeAnimation rotation = defaults.getOpacity();
        IntegerKeyframes opacity = defaults.getRotation();
        FloatKeyframeAnimation startOpacity = null;
        FloatKeyframeAnimation endOpacity = null;
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "a":
                    anchor = PositionParser.parseAnchor(reader, composition);
                    break;
                case "p":
                    position = PositionParser.parsePosition(reader, composition);
                    break;
                case "s":
                    scale = KeyframeParser3.parseOpacity(reader, composition);
                    break;
                case "r":
                case "rz":
                    rotation = KeyframeParser3.parseScalarAnimation(reader, composition, false);
                    break;
                case "o":
                    opacity = KeyframeParser3.parseIntegerKeyframes(reader, composition);
                    break;
                case "so":
                    startOpacity = KeyframeParser3.parseScalarAnimation(reader, composition, false);
                    break;
                case "eo":
                    endOpacity = KeyframeParser3.parseScalarAnimation(reader, composition, false);
                    break;
                default:
                    reader.skipValue();
            }
        }
        return new ShapeModel(anchor, position, scale, rotation, opacity, startOpacity, endOpacity);
    }

    public static ShapePath parsePath(JsonReader reader, LottieComposition composition) throws IOException {
        String name = null;
        int index = 0;
        PathKeyframeAnimation shape = null;
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "nm":
                    name = reader.nextString();
                    break;
                case "ind":
                    index = reader.nextInt();
                    break;
                case "ks":
                    shape = KeyframeParser3.parsePointValues(reader, composition);
                    break;
                default:
                    reader.skipValue();
            }
        }
        return shape == null ? null : new ShapePath(name, index, new ShapeType(shape.keyframes));
    }

    public static ShapeGroupData parseTrim(JsonReader reader, LottieComposition composition) throws IOException {
        String name = null;
        ShapeGroupData.ShapeType type = ShapeGroupData.ShapeType.SIMULTANEOUSLY;
        FloatKeyframeAnimation start = new FloatKeyframeAnimation();
        FloatKeyframeAnimation end = new FloatKeyframeAnimation();
        FloatKeyframeAnimation offset = new FloatKeyframeAnimation();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "nm":
                    name = reader.nextString();
                    break;
                case "m":
                    type = ShapeGroupData.ShapeType.forId(reader.nextInt());
                    break;
                case "s":
                    start = KeyframeParser3.parseScalarAnimation(reader, composition, false);
                    break;
                case "e":
                    end = KeyframeParser3.parseScalarAnimation(reader, composition, false);
                    break;
                case "o":
                    offset = KeyframeParser3.parseScalarAnimation(reader, composition, false);
                    break;
                default:
                    reader.skipValue();
            }
        }
        return new ShapeGroupData(name, type, start, end, offset);
    }

    /**
     * A gradient fill: colour stops "g" ({"p": stop count, "k": stops}), opacity "o", type "t" (1
     * linear, else radial), start "s" and end "e" points, fill rule "r" (1 non-zero, else even-odd).
     */
    public static GradientFillModel parseGradientFill(JsonReader reader, LottieComposition composition) throws IOException {
        String name = null;
        PointKeyframeAnimation colors = null;
        IntegerKeyframes opacity = new IntegerKeyframes();
        GradientType type = GradientType.Linear;
        PointFAnimator start = null;
        PointFAnimator end = null;
        android.graphics.Path.FillType fillType = android.graphics.Path.FillType.WINDING;
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "nm":
                    name = reader.nextString();
                    break;
                case "g":
                    int points = -1;
                    reader.beginObject();
                    while (reader.hasNext()) {
                        switch (reader.nextName()) {
                            case "p":
                                points = reader.nextInt();
                                break;
                            case "k":
                                colors = KeyframeParser3.parseFixedDimension(reader, composition, points);
                                break;
                            default:
                                reader.skipValue();
                        }
                    }
                    reader.endObject();
                    break;
                case "o":
                    opacity = KeyframeParser3.parseIntegerKeyframes(reader, composition);
                    break;
                case "t":
                    type = reader.nextInt() == 1 ? GradientType.Linear : GradientType.Radial;
                    break;
                case "s":
                    start = KeyframeParser3.parsePointAnimator(reader, composition);
                    break;
                case "e":
                    end = KeyframeParser3.parsePointAnimator(reader, composition);
                    break;
                case "r":
                    fillType = reader.nextInt() == 1 ? android.graphics.Path.FillType.WINDING : android.graphics.Path.FillType.EVEN_ODD;
                    break;
                default:
                    reader.skipValue();
            }
        }
        if (colors == null || start == null || end == null) {
            return null;
        }
        return new GradientFillModel(name, type, fillType, colors, opacity, start, end, null, null);
    }
}
