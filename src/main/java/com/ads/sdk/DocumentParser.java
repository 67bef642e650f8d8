/*
 * Reads a document object from JSON into a DocumentData by walking the reader forward once.
 * parseDocumentData scans the outer object, passes the value under key "a" to
 * parseDocumentProperties and skips every other key. The inner parser collects up to four keyframe
 * animations, with "fc" and "sc" going through parseIntegerAnimation and "sw" and "t" through
 * parseScalar. It hands them to DocumentData in that order, and any key absent from the JSON stays
 * null.
 */
package com.ads.sdk;

import android.util.JsonReader;

import java.io.IOException;

public class DocumentParser {
    public static DocumentData parseDocumentData(JsonReader reader, LottieComposition composition) throws IOException {
        DocumentData documentData = null;
        reader.beginObject();
        while (reader.hasNext()) {
            // If "a" appears more than once, the last occurrence wins, because each match
            // overwrites documentData.
            switch (reader.nextName()) {
                case "a":
                    documentData = parseDocumentProperties(reader, composition);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        // Without an "a" object, return empty properties instead of null.
        if (documentData == null) {
            documentData = new DocumentData(null, null, null, null);
        }
        return documentData;
    }

    /**
     * Expects the reader at the start of an object and leaves it just past that object's end. A
     * repeated key replaces its earlier value, and unknown keys are skipped whole, so nested
     * content cannot desynchronise the reader.
     */
    public static DocumentData parseDocumentProperties(JsonReader reader, LottieComposition composition) throws IOException {
        IntegerKeyframeAnimation2 color = null;
        IntegerKeyframeAnimation2 stroke = null;
        FloatKeyframeAnimation size = null;
        FloatKeyframeAnimation tracking = null;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "fc":
                    color = KeyframeParser3.parseIntegerAnimation(reader, composition);
                    break;
                case "sc":
                    stroke = KeyframeParser3.parseIntegerAnimation(reader, composition);
                    break;
                case "sw":
                    size = KeyframeParser3.parseScalar(reader, composition);
                    break;
                case "t":
                    tracking = KeyframeParser3.parseScalar(reader, composition);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        return new DocumentData(color, stroke, size, tracking);
    }
}
