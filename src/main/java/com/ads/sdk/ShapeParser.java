/*
 * Reads the name, position, size and rotation of a rectangle shape from the current JSON object
 * and builds a RectangleShape; any other key is skipped, and a missing key leaves its value null.
 */
package com.ads.sdk;

import android.graphics.PointF;
import android.util.JsonReader;

import java.io.IOException;

public class ShapeParser {
  public static RectangleShape parse(
          JsonReader reader, LottieComposition composition) throws IOException {
    String name = null;


    KeyedFetcher<PointF, PointF> position = null;
    PointFAnimator size = null;
    FloatKeyframeAnimation rotation = null;



    // Assumes the caller has already begun the object and will end it; only the members are
    // consumed here.
    while (reader.hasNext()) {
      switch (reader.nextName()) {
        case "nm":
          name = reader.nextString();
          break;
        case "p":
          position = PositionParser.parsePosition(reader, composition);
          break;
        case "s":
          size = KeyframeParser3.parsePointAnimator(reader, composition);
          break;
        case "r":
          rotation = KeyframeParser3.parseScalar(reader, composition);
          break;

        default:
          reader.skipValue();
      }
    }


    return new RectangleShape(name, position, size, rotation);
  }
}
