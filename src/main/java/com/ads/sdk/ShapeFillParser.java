/*
 * Reads the remaining name/value pairs of an already opened Lottie shape-fill JSON object, and
 * builds a `ShapeFill` from them. The caller must begin the object before calling and end it
 * afterwards. Keys it does not recognise are skipped, and color or opacity left unset stay null.
 */
package com.ads.sdk;

import android.graphics.Path;
import android.util.JsonReader;

import java.io.IOException;

public class ShapeFillParser {

    public static ShapeFill parse(JsonReader reader, LottieComposition composition) throws IOException {
        String name = null;
        IntegerKeyframeAnimation2 color = null;
        IntegerKeyframes opacity = null;
        int fillType = 1;
        boolean fillEnabled = false;

        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "c":
                    color = KeyframeParser3.parseIntegerAnimation(reader, composition);
                    break;
                case "o":
                    opacity = KeyframeParser3.parseIntegerKeyframes(reader, composition);
                    break;
                case "r":
                    fillType = reader.nextInt();
                    break;
                case "fillEnabled":
                    fillEnabled = reader.nextBoolean();
                    break;
                case "nm":
                    name = reader.nextString();
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }

        // A fill rule of 1, which is also the default when "r" is absent, maps to `WINDING`; any
        // other value maps to `EVEN_ODD`.
        return new ShapeFill(name, fillEnabled, fillType == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD, color, opacity);
    }

}
