package com.ads.sdk;

import android.util.JsonReader;

import java.io.IOException;

/**
 * A number (or the first of an array) times the scale, rounded: 49.6 gives 50.
 */
public class IntegerParser implements ValueParser<Integer> {
    public static final IntegerParser INSTANCE = new IntegerParser();

    @Override
    public Integer parse(JsonReader reader, float scale) throws IOException {
        return Math.round(PointParser.parseFloat(reader) * scale);
    }
}
