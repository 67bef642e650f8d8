package com.ads.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * A stroke as AnimationParser reads it; drawn as its LayerModel.
 */
public class StrokeModel extends LayerModel {
    public StrokeModel(String name, AnimatableValue offset, List<AnimatableValue> lineDashPattern, AnimatableShape color,
                       AnimatablePoint opacity, AnimatableValue width, CapType capType, JoinType joinType, float miterLimit) {
        super(name, offset, new ArrayList<FloatKeyframeAnimation>(lineDashPattern), color, opacity, width,
                capType, joinType, miterLimit);
    }
}
