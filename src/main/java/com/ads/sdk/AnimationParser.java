/*
 * Reads one stroke object from a LottieComposition JSON stream and builds a StrokeModel from it.
 * The caller must have opened the object with beginObject and must close it afterwards, because
 * parse only loops over the object's names. Each known key is read directly or handed to
 * ValueParser. Unknown keys are skipped, and fields that never appear stay null, or 0 for the
 * miter value.
 */
package com.ads.sdk;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AnimationParser {
    public static StrokeModel parse(JsonReader reader, LottieComposition composition)
            throws IOException {
        String name = null;
        AnimatableValue offset = null;
        AnimatableShape shape = null;
        AnimatablePoint point = null;
        AnimatableValue width = null;
        StrokeModel.CapType capType = null;
        StrokeModel.JoinType joinType = null;
        float f = 0.0f;
        List<AnimatableValue> lineDashPattern = new ArrayList<>();

        while (reader.hasNext()) {
            String s = reader.nextName();
            switch (s) {
                case "nm":
                    name = reader.nextString();
                    break;
                case "c":
                    shape = ValueParser.parseShape(reader, composition);
                    break;
                case "w":
                    width = ValueParser.parseValue(reader, composition);
                    break;
                // The top-level o key is read as a point. An o entry inside the d array sets the
                // offset instead.
                case "o":
                    point = ValueParser.parsePoint(reader, composition);
                    break;
                case "lc":
                    // lc and lj are 1-based indexes into the enum values, so lc 2 picks
                    // values()[1]. A value of 0, or one past the last constant, throws
                    // ArrayIndexOutOfBoundsException.
                    capType = StrokeModel.CapType.values()[reader.nextInt() - 1];
                    break;
                case "lj":
                    joinType = StrokeModel.JoinType.values()[reader.nextInt() - 1];
                    break;
                case "ml":
                    f = (float) reader.nextDouble();
                    break;
                case "d":
                    // d is an array of {n, v} objects. An n of "o" makes v the offset, "d" or "g"
                    // appends v to the dash pattern, and other names are dropped.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        reader.beginObject();
                        String str = null;
                        AnimatableValue value = null;

                        while (reader.hasNext()) {
                            String s3 = reader.nextName();
                            switch (s3) {
                                case "n":
                                    str = reader.nextString();
                                    break;
                                case "v":
                                    value = ValueParser.parseValue(reader, composition);
                                    break;
                                default:
                                    reader.skipValue();
                                    break;
                            }
                        }
                        reader.endObject();

                        switch (str) {
                            case "o":
                                offset = value;
                                break;
                            case "d":
                            case "g":
                                lineDashPattern.add(value);
                                break;
                        }
                    }
                    reader.endArray();
                    // A single dash value is repeated so that the pattern forms a pair, for
                    // example [v] becomes [v, v]. Empty or longer lists stay as read.
                    if (lineDashPattern.size() == 1) {
                        lineDashPattern.add(lineDashPattern.get(0));
                    }
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }

        return new StrokeModel(name, offset, lineDashPattern, shape, point, width,
                capType, joinType, f);
    }
}
