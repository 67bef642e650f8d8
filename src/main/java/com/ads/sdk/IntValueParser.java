package com.ads.sdk;

import android.graphics.Color;
import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;

/**
 * A colour [r, g, b, a]. Components are 0..1, or 0..255 when any of them is above 1; a missing
 * alpha is opaque. [1, 0, 0, 1] gives opaque red.
 */
public class IntValueParser implements ValueParser<Integer> {
    public static final IntValueParser INSTANCE = new IntValueParser();

    @Override
    public Integer parse(JsonReader reader, float scale) throws IOException {
        boolean isArray = reader.peek() == JsonToken.BEGIN_ARRAY;
        if (isArray) {
            reader.beginArray();
        }
        double r = reader.nextDouble();
        double g = reader.nextDouble();
        double b = reader.nextDouble();
        boolean hasAlpha = reader.hasNext();
        double a = hasAlpha ? reader.nextDouble() : 1;
        while (reader.hasNext()) {
            reader.skipValue();
        }
        if (isArray) {
            reader.endArray();
        }
        if (r <= 1 && g <= 1 && b <= 1 && a <= 1) {
            r *= 255;
            g *= 255;
            b *= 255;
            a *= 255;
        }
        return Color.argb(hasAlpha ? (int) a : 255, (int) r, (int) g, (int) b);
    }
}
