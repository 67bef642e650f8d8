package com.ads.sdk;

import android.graphics.PointF;
import android.util.JsonReader;

import java.io.IOException;

public class ShapeParser {
  /**
   * Reads the keys of the current object. "nm" is the name, "p" the position, "s" the size and "r"
   * the rotation.
   */
  public static ShapeContent parse(
          JsonReader reader, LottieComposition composition) throws IOException {
    String name = null;


    KeyedFetcher<PointF, PointF> position = null;
    PointFAnimator size = null;
    FloatKeyframeAnimation rotation = null;



    while (reader.hasNext()) {
      switch (reader.nextName()) {
        case "nm":
          name = reader.nextString();
          break;
        case "p":
          position = AnimatablePointParser.parse(reader, composition);
          break;
        case "s":
          size = AnimatableValueParser.parseSize(reader, composition);
          break;
        case "r":
          rotation = AnimatableValueParser.parseScalar(reader, composition);
          break;

        // Unknown keys are skipped. Keys that never appear leave their fields null.
        default:
          reader.skipValue();
      }
    }


    return new ShapeContent(name, position, size, rotation);
  }
}
