/*
 * Reads one shape's fields from a JSON object and builds a ShapeData2 from them. It takes the name
 * and the type code, then the points, position, rotation, inner and outer radius, and inner and
 * outer roundedness, each as an animation or a position. The reader must already be inside the
 * object, and the caller closes it afterwards.
 */
package com.ads.sdk;

import android.graphics.PointF;
import android.util.JsonReader;

import java.io.IOException;

public class ShapeLayerParser {

    public static ShapeData2 parse(JsonReader reader, LottieComposition composition) throws IOException {
        String name = null;
        ShapeData2.ShapeDataBuilder type = null;
        FloatKeyframeAnimation points = null;
        KeyedFetcher<PointF, PointF> position = null;
        FloatKeyframeAnimation rotation = null;
        FloatKeyframeAnimation innerRadius = null;
        FloatKeyframeAnimation outerRadius = null;
        FloatKeyframeAnimation innerRoundedness = null;
        FloatKeyframeAnimation outerRoundedness = null;

        // Keys may come in any order and unknown keys are skipped. A missing key leaves its value
        // null, and a repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "nm":
                    name = reader.nextString();
                    break;
                case "sy":
                    type = ShapeData2.ShapeDataBuilder.fromValue(reader.nextInt());
                    break;
                case "pt":
                    points = KeyframeParser3.parseScalarAnimation(reader, composition, false);
                    break;
                case "p":
                    position = PositionParser.parsePosition(reader, composition);
                    break;
                case "ir":
                    // Both radii are read with parseScalar; points, roundedness and rotation use
                    // parseScalarAnimation with false.
                    innerRadius = KeyframeParser3.parseScalar(reader, composition);
                    break;
                case "or":
                    outerRadius = KeyframeParser3.parseScalar(reader, composition);
                    break;
                case "is":
                    innerRoundedness = KeyframeParser3.parseScalarAnimation(reader, composition, false);
                    break;
                case "os":
                    outerRoundedness = KeyframeParser3.parseScalarAnimation(reader, composition, false);
                    break;
                case "r":
                    rotation = KeyframeParser3.parseScalarAnimation(reader, composition, false);
                    break;
                default:
                    reader.skipValue();
            }
        }
        // Arguments follow the constructor's order, with rotation coming before the radii, not the
        // order in which the keys are read.
        return new ShapeData2(
                name,
                type,
                points,
                position,
                rotation,
                innerRadius,
                outerRadius,
                innerRoundedness,
                outerRoundedness);
    }
}
