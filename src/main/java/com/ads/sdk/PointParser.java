/*
 * Reads points and colors for animation data from an Android JsonReader. parse looks at the next
 * token and hands off to one of three readers: a bare number pair, a bracketed array, or an object
 * with x/y keys. Each reader multiplies its coordinates by scale. parsePointList walks an array of
 * arrays, and parseFloat accepts a number or the first element of an array.
 */
package com.ads.sdk;

import android.graphics.Color;
import android.graphics.PointF;
import android.support.annotation.ColorInt;
import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PointParser {

    public static PointF parseObjectPoint(JsonReader reader, float scale) throws IOException {
        float x = 0;
        float y = 0;

        // A missing x or y key stays 0, and keys other than x and y are skipped.
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "x":
                    x = parseFloat(reader);
                    break;
                case "y":
                    y = parseFloat(reader);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();

        return new PointF(x * scale, y * scale);
    }

    @ColorInt
    public static int parseColor(JsonReader reader) throws IOException {
        reader.beginArray();
        // Components run from 0 to 1 and are scaled to 0..255 with truncation; [1, 0.5, 0] gives
        // (255, 127, 0). Any fourth value is skipped, and alpha is always 255.
        int r = (int) (reader.nextDouble() * 255);
        int g = (int) (reader.nextDouble() * 255);
        int b = (int) (reader.nextDouble() * 255);

        while (reader.hasNext()) {
            reader.skipValue();
        }
        reader.endArray();
        return Color.argb(255, r, g, b);
    }

    /**
     * The reader must already be inside an array: this reads two numbers and skips the rest but
     * leaves the closing bracket for the caller.
     */
    public static PointF parseFloatPoint(JsonReader reader, float scale) throws IOException {
        float x = (float) reader.nextDouble();
        float y = (float) reader.nextDouble();
        while (reader.hasNext()) {
            reader.skipValue();
        }
        return new PointF(x * scale, y * scale);
    }

    public static List<PointF> parsePointList(JsonReader reader, float scale) throws IOException {
        List<PointF> points = new ArrayList<>();
        reader.beginArray();
        // Each inner array is opened here, so parse sees a NUMBER, goes through parseFloatPoint,
        // and the inner array is closed here afterwards.
        while (reader.peek() == JsonToken.BEGIN_ARRAY) {
            reader.beginArray();
            points.add(PointParser.parse(reader, scale));
            reader.endArray();
        }
        reader.endArray();

        return points;
    }

    /**
     * NUMBER means the caller has already opened the array. BEGIN_ARRAY and BEGIN_OBJECT start a
     * full point. Any other token throws.
     */
    public static PointF parse(JsonReader reader, float scale) throws IOException {
        switch (reader.peek()) {
            case NUMBER:
                return parseFloatPoint(reader, scale);
            case BEGIN_ARRAY:
                return parseArrayPoint(reader, scale);
            case BEGIN_OBJECT:
                return parseObjectPoint(reader, scale);
            default:
                throw new IllegalArgumentException("Unknown point starts with " + reader.peek());
        }
    }

    public static float parseFloat(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        switch (token) {
            case NUMBER:
                return (float) reader.nextDouble();
            case BEGIN_ARRAY:
                // For an array only the first number is used; for [3, 7] the result is 3.
                reader.beginArray();
                float val = (float) reader.nextDouble();
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                reader.endArray();
                return val;
            default:
                throw new IllegalArgumentException("Unknown value for token of type " + token);
        }
    }

    /**
     * Unlike parseFloatPoint, this opens and closes the array itself.
     */
    public static PointF parseArrayPoint(JsonReader reader, float scale) throws IOException {
        reader.beginArray();
        float x = (float) reader.nextDouble();
        float y = (float) reader.nextDouble();

        while (reader.peek() != JsonToken.END_ARRAY) {
            reader.skipValue();
        }
        reader.endArray();

        return new PointF(x * scale, y * scale);
    }
}
