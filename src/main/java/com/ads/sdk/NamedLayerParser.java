/*
 * Reads one shape group from a Lottie JSON object. The "nm" key gives the name, the "it" array
 * gives content items parsed one by one with ShapeItemParser, and every other key is skipped.
 */
package com.ads.sdk;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NamedLayerParser {

    /**
     * The caller must already have entered the object and must close it, because the loop stops at
     * the object's end without consuming it. A missing "nm" leaves the name null.
     */
    public static ShapeGroupModel parseLayer(JsonReader reader, LottieComposition composition) throws IOException {

        List<ContentModel> items = new ArrayList<>();
        String name = null;
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "nm":
                    name = reader.nextString();
                    break;
                case "it":
                    reader.beginArray();
                    while (reader.hasNext()) {
                        final ContentModel item = ShapeItemParser.parse(reader, composition);
                        // Items for which the item parser returns null are left out of the group.
                        if (item != null) {
                            items.add(item);
                        }
                    }
                    reader.endArray();
                    break;
                default:
                    reader.skipValue();
            }

        }
        return new ShapeGroupModel(name, items);
    }
}
