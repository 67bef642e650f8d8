/*
 * Reads one gradient stroke shape from a Lottie-style JSON object and builds a ShapeData3 from it.
 * The caller must already have entered that object, because the loop starts with nextName. Short
 * keys select each property, animated values are parsed by KeyframeParser3, and unknown keys are
 * skipped so the reader stays aligned. Any property missing from the JSON stays null, except
 * miterLimit, which stays 0, and the dash list, which stays empty.
 */
package com.ads.sdk;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GradientStrokeParser {
    public static ShapeData3 parse(
            JsonReader reader, LottieComposition composition) throws IOException {
        String name = null;
        GradientType gradientType = null;
        PointKeyframeAnimation gradientColor = null;
        IntegerKeyframes opacity = null;
        PointFAnimator startPoint = null;
        PointFAnimator endPoint = null;
        FloatKeyframeAnimation width = null;
        LayerModel.LineCap capType = null;
        LayerModel.LineJoin joinType = null;
        float miterLimit = 0f;
        FloatKeyframeAnimation offset = null;

        List<FloatKeyframeAnimation> lineDashPattern = new ArrayList<>();

        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "nm":
                    name = reader.nextString();
                    break;
                case "g":
                    reader.beginObject();
                    // -1 marks a point count that has not been read yet; it is what gets passed if
                    // "k" comes before "p" in the object.
                    int points = -1;
                    while (reader.hasNext()) {
                        switch (reader.nextName()) {
                            case "p":
                                points = reader.nextInt();
                                break;
                            case "k":
                                // Uses the point count read so far, so the result depends on "p"
                                // appearing before "k" in the JSON.
                                gradientColor = KeyframeParser3.parseFixedDimension(reader, composition, points);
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
                    // A type of 1 selects a linear gradient, and any other number selects radial.
                    gradientType = reader.nextInt() == 1 ? GradientType.Linear : GradientType.Radial;
                    break;
                case "s":
                    startPoint = KeyframeParser3.parsePointAnimator(reader, composition);
                    break;
                case "e":
                    endPoint = KeyframeParser3.parsePointAnimator(reader, composition);
                    break;
                case "w":
                    width = KeyframeParser3.parseScalar(reader, composition);
                    break;
                case "lc":
                    // The JSON value is one-based: 1 maps to the first LineCap constant, 2 to the
                    // second, and so on; the join type below works the same way.
                    capType = LayerModel.LineCap.values()[reader.nextInt() - 1];
                    break;
                case "lj":
                    joinType = LayerModel.LineJoin.values()[reader.nextInt() - 1];
                    break;
                case "ml":
                    miterLimit = (float) reader.nextDouble();
                    break;
                // Each element is an object with a name n and an animated value v. Name o sets the
                // dash offset, names d and g both append to the dash pattern, and any other name
                // is dropped.
                case "d":
                    reader.beginArray();
                    while (reader.hasNext()) {
                        reader.beginObject();
                        String n = null;
                        FloatKeyframeAnimation val = null;
                        while (reader.hasNext()) {
                            switch (reader.nextName()) {
                                case "n":
                                    n = reader.nextString();
                                    break;
                                case "v":
                                    val = KeyframeParser3.parseScalar(reader, composition);
                                    break;
                                default:
                                    reader.skipValue();
                            }
                        }
                        reader.endObject();
                        if (n.equals("o")) {
                            offset = val;
                        } else if (n.equals("d") || n.equals("g")) {
                            lineDashPattern.add(val);
                        }
                    }
                    reader.endArray();
                    // An empty array leaves the list empty, and two or more entries are kept
                    // exactly as given.
                    if (lineDashPattern.size() == 1) {
                        // If there is only 1 value then it is assumed to be equal parts on and off.
                        lineDashPattern.add(lineDashPattern.get(0));
                    }
                    break;
                default:
                    reader.skipValue();
            }
        }
        // The dash list is passed even when empty, and offset stays null when no o entry appeared.
        return new ShapeData3(name, gradientType, gradientColor, opacity, startPoint, endPoint, width, capType, joinType,
                miterLimit, lineDashPattern, offset);
    }
}
