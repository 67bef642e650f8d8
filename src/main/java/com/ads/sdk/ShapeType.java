package com.ads.sdk;

import java.util.List;

/**
 * The animated outline of a ShapePath.
 */
public class ShapeType extends PathKeyframeAnimation {
    public ShapeType(List<Keyframe<ShapeData>> keyframes) {
        super(keyframes);
    }
}
