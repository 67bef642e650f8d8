package com.ads.sdk;

import com.airbnb.lottie.LottieDrawable;

/**
 * A trim of the paths of a group ("tm"): start and end in percent of the path length, and an
 * offset in degrees; ShapeGroup animates it.
 */
public class ShapeGroupData implements ContentModel {

    public enum ShapeType {
        SIMULTANEOUSLY, INDIVIDUALLY;

        public static ShapeType forId(int id) {
            return id == 2 ? INDIVIDUALLY : SIMULTANEOUSLY;
        }
    }

    public final String name;
    public final ShapeType type;
    public final FloatKeyframeAnimation start;
    public final FloatKeyframeAnimation end;
    public final FloatKeyframeAnimation offset;

    public ShapeGroupData(String name, ShapeType type, FloatKeyframeAnimation start, FloatKeyframeAnimation end,
                          FloatKeyframeAnimation offset) {
        this.name = name;
        this.type = type;
        this.start = start;
        this.end = end;
        this.offset = offset;
    }

    public String getName() {
        return name;
    }

    public ShapeType getType() {
        return type;
    }

    public FloatKeyframeAnimation getPosition() {
        return start;
    }

    public FloatKeyframeAnimation getScale() {
        return end;
    }

    public FloatKeyframeAnimation getRotation() {
        return offset;
    }

    @Override
    public DataItem toContent(LottieDrawable drawable, BaseLayer layer) {
        return new ShapeGroup(layer, this);
    }
}
