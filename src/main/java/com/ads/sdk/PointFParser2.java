/*
 * Singleton ValueParser that builds PointF values from JSON by delegating to PointParser.parse
 * with the given scale.
 */
package com.ads.sdk;

import android.graphics.PointF;
import android.util.JsonReader;

import java.io.IOException;

public class PointFParser2 implements ValueParser<PointF> {
    public static final PointFParser2 INSTANCE = new PointFParser2();

    @Override
    public PointF parse(JsonReader reader, float scale) throws IOException {
        return PointParser.parse(reader, scale);
    }
}
