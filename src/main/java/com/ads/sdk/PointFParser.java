/*
 * Parses a PointF from JSON and multiplies both coordinates by the given scale. The parser keeps
 * no state, so the shared INSTANCE can serve every caller.
 */
package com.ads.sdk;

import android.graphics.PointF;
import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;

public class PointFParser implements ValueParser<PointF> {
    public static final PointFParser INSTANCE = new PointFParser();

    @Override
    public PointF parse(JsonReader reader, float scale) throws IOException {
        JsonToken token = reader.peek();
        switch (token) {
            // Both arrays and objects are handed to PointParser with the same scale.
            case BEGIN_ARRAY:
                return PointParser.parse(reader, scale);
            case BEGIN_OBJECT:
                return PointParser.parse(reader, scale);
            // A bare number means the reader is already inside an array. The first two numbers
            // become x and y, and any remaining elements are skipped so the caller finds the
            // reader at the array's end. For example, [2, 3, 0] with scale 2 gives (4, 6).
            case NUMBER:
                PointF point = new PointF(
                        (float) reader.nextDouble() * scale,
                        (float) reader.nextDouble() * scale);
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                return point;
            default:
                throw new IllegalArgumentException("Cannot convert json to point. Next token is " + token);
        }
    }

}
