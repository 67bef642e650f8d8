/*
 * Reads one JSON object of text style properties into a StyleConfig. Short keys select the
 * property, and color values go through PointParser.parseColor. Properties missing from the object
 * keep their starting defaults.
 */
package com.ads.sdk;

import android.util.JsonReader;

import java.io.IOException;

public class KeyframeParser implements ValueParser<StyleConfig> {

    /**
     * The parser keeps no fields, so this one shared instance serves every call.
     */
    public static final KeyframeParser INSTANCE = new KeyframeParser();

    @Override
    public StyleConfig parse(JsonReader reader, float scale) throws IOException {
        String text = null;
        String fontFamily = null;
        double size = 0;
        double lineHeight = 0;
        double lineSpacing = 0;
        int justification = 0;
        int tracking = 0;
        int fillColor = 0;
        int strokeColor = 0;
        double strokeWidth = 0;
        // Absent keys leave numbers at zero and strings null, but stroke-over-fill starts true, so
        // it is false only when "of" is given as false.
        boolean strokeOverFill = true;

        // The reader must sit at the start of an object; the loop then consumes one name and its
        // value on each pass.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "t":
                    text = reader.nextString();
                    break;
                case "f":
                    fontFamily = reader.nextString();
                    break;
                case "s":
                    size = reader.nextDouble();
                    break;
                case "j":
                    justification = reader.nextInt();
                    break;
                case "tr":
                    tracking = reader.nextInt();
                    break;
                case "lh":
                    lineHeight = reader.nextDouble();
                    break;
                case "ls":
                    lineSpacing = reader.nextDouble();
                    break;
                case "fc":
                    fillColor = PointParser.parseColor(reader);
                    break;
                case "sw":
                    strokeWidth = reader.nextDouble();
                    break;
                case "sc":
                    strokeColor = PointParser.parseColor(reader);
                    break;
                case "of":
                    strokeOverFill = reader.nextBoolean();
                    break;
                default:
                    // An unknown key has its whole value skipped, nested arrays or objects
                    // included, so the next nextName call stays aligned.
                    reader.skipValue();
            }
        }
        // Consumes the closing brace so the caller's reader continues after this object.
        reader.endObject();
        // The constructor takes justification and tracking before line height and line spacing, an
        // order that differs from the switch.
        return new StyleConfig(text, fontFamily, size, justification, tracking, lineHeight, lineSpacing, fillColor, strokeColor, strokeWidth, strokeOverFill);
    }
}
