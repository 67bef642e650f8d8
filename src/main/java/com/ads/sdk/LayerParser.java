package com.ads.sdk;

import android.graphics.Color;
import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads one layer object: "nm" name, "ind" id, "parent", "ty" kind (0 precomp, 1 solid, 2 image,
 * 3 null, 4 shape, 5 text), "refId" image or precomp id, "ks" transform, "shapes", solid "sw",
 * "sh", "sc", in/out frames "ip"/"op", start "st", stretch "sr".
 */
public class LayerParser {

    public static Layer parse(JsonReader reader, LottieComposition composition) throws IOException {
        String name = "UNSET";
        long id = 0;
        long parentId = -1;
        Layer.LayerType type = Layer.LayerType.UNKNOWN;
        String refId = null;
        ShapeModel transform = null;
        List<ContentModel> shapes = new ArrayList<>();
        int solidWidth = 0;
        int solidHeight = 0;
        int solidColor = 0;
        float timeStretch = 1f;
        float startFrame = 0f;
        float inFrame = composition.getStartFrame();
        float outFrame = composition.getEndFrame();

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "nm":
                    name = reader.nextString();
                    break;
                case "ind":
                    id = reader.nextInt();
                    break;
                case "parent":
                    parentId = reader.nextInt();
                    break;
                case "ty":
                    int layerType = reader.nextInt();
                    type = layerType < Layer.LayerType.UNKNOWN.ordinal() ? Layer.LayerType.values()[layerType] : Layer.LayerType.UNKNOWN;
                    break;
                case "refId":
                    refId = reader.nextString();
                    break;
                case "ks":
                    reader.beginObject();
                    transform = ShapeItemParser.parseTransform(reader, composition);
                    reader.endObject();
                    break;
                case "shapes":
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ContentModel shape = ShapeItemParser.parse(reader, composition);
                        if (shape != null) {
                            shapes.add(shape);
                        }
                    }
                    reader.endArray();
                    break;
                case "sw":
                    solidWidth = (int) (reader.nextInt() * DrawUtils.getDisplayDensity());
                    break;
                case "sh":
                    solidHeight = (int) (reader.nextInt() * DrawUtils.getDisplayDensity());
                    break;
                case "sc":
                    solidColor = Color.parseColor(reader.nextString());
                    break;
                case "sr":
                    timeStretch = (float) reader.nextDouble();
                    break;
                case "st":
                    startFrame = (float) reader.nextDouble();
                    break;
                case "ip":
                    inFrame = (float) reader.nextDouble();
                    break;
                case "op":
                    outFrame = (float) reader.nextDouble();
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        return new Layer(composition, name, id, type, parentId, refId, shapes,
                transform == null ? new ShapeModel() : transform, solidWidth, solidHeight, solidColor,
                timeStretch, startFrame, inFrame, outFrame);
    }
}
