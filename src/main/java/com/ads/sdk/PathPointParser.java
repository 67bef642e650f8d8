package com.ads.sdk;

import android.graphics.PointF;
import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A path {"c": closed, "v": vertices, "i": in tangents, "o": out tangents}; tangents are offsets
 * from their vertex. Points are scaled.
 */
public class PathPointParser implements ValueParser<ShapeData> {
    public static final PathPointParser INSTANCE = new PathPointParser();

    @Override
    public ShapeData parse(JsonReader reader, float scale) throws IOException {
        // A keyframe value may wrap the path in an array.
        if (reader.peek() == JsonToken.BEGIN_ARRAY) {
            reader.beginArray();
        }
        boolean closed = false;
        List<PointF> pointsArray = null;
        List<PointF> inTangents = null;
        List<PointF> outTangents = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "c":
                    closed = reader.nextBoolean();
                    break;
                case "v":
                    pointsArray = PointParser.parsePointList(reader, scale);
                    break;
                case "i":
                    inTangents = PointParser.parsePointList(reader, scale);
                    break;
                case "o":
                    outTangents = PointParser.parsePointList(reader, scale);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        if (reader.peek() == JsonToken.END_ARRAY) {
            reader.endArray();
        }
        if (pointsArray == null || inTangents == null || outTangents == null) {
            throw new IllegalArgumentException("Shape data was missing information.");
        }
        if (pointsArray.isEmpty()) {
            return new ShapeData(new PointF(), false, Collections.<CurveVertex>emptyList());
        }
        int length = pointsArray.size();
        PointF vertex = pointsArray.get(0);
        List<CurveVertex> curves = new ArrayList<>(length);
        for (int i = 1; i < length; i++) {
            curves.add(curve(pointsArray.get(i - 1), outTangents.get(i - 1), pointsArray.get(i), inTangents.get(i)));
        }
        if (closed) {
            curves.add(curve(pointsArray.get(length - 1), outTangents.get(length - 1), vertex, inTangents.get(0)));
        }
        return new ShapeData(vertex, closed, curves);
    }

    public static CurveVertex curve(PointF from, PointF outTangent, PointF to, PointF inTangent) {
        return new CurveVertex(IntegerEvaluator.addPoints(from, outTangent), IntegerEvaluator.addPoints(to, inTangent), new PointF(to.x, to.y));
    }
}
