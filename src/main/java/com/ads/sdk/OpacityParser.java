package com.ads.sdk;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;

/**
 * A scale [x, y] in percent, as a FloatSize of factors: [50, 200] gives 0.5 x 2.
 */
public class OpacityParser implements ValueParser<FloatSize> {
    public static final OpacityParser INSTANCE = new OpacityParser();

    @Override
    public FloatSize parse(JsonReader reader, float scale) throws IOException {
        boolean isArray = reader.peek() == JsonToken.BEGIN_ARRAY;
        if (isArray) {
            reader.beginArray();
        }
        float sx = (float) reader.nextDouble();
        float sy = (float) reader.nextDouble();
        while (reader.hasNext()) {
            reader.skipValue();
        }
        if (isArray) {
            reader.endArray();
        }
        return new FloatSize(sx / 100f * scale, sy / 100f * scale);
    }
}
