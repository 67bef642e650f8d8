/*
 * Reads a point-valued keyframe from JSON scaled by display density. An object at the reader's
 * position marks the value as multidimensional.
 */
package com.ads.sdk;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;

public class JsonResultParser {
    public static ParsedResult parse(JsonReader jsonReader, AnimationComposition composition) throws IOException {
        boolean multiDimensional = jsonReader.peek() == JsonToken.BEGIN_OBJECT;
        AnimationKeyframe keyframe = KeyframeParser4.parse(jsonReader, composition, DrawUtils.getDisplayDensity(), PointFParser2.INSTANCE, multiDimensional);
        return new ParsedResult(composition, keyframe);
    }
}
