package com.ads.sdk;

import android.graphics.Path;

import java.util.List;

/**
 * A path animated between keyframe shapes; one Path is reused for every frame.
 */
public class ShapeKeyframeAnimation extends ValueAnimation2<ShapeData, Path> {
    public final ShapeData tempShapeData = new ShapeData();
    public final Path tempPath = new Path();

    public ShapeKeyframeAnimation(List<Keyframe<ShapeData>> keyframes) {
        super(keyframes);
    }

    @Override
    public Path getValue(Keyframe<ShapeData> keyframe, float keyframeProgress) {
        tempShapeData.interpolateBetween(keyframe.startValue, keyframe.endValue, keyframeProgress);
        IntegerEvaluator.buildPath(tempShapeData, tempPath);
        return tempPath;
    }
}
