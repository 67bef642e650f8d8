/*
 * A keyframe animation from shape data to Path whose path state is a ShapeKeyframeAnimation over
 * the same keyframes.
 */
package com.ads.sdk;

import android.graphics.Path;

import java.util.List;

public class PathKeyframeAnimation extends KeyframeAnimation<ShapeData, Path> {

    public PathKeyframeAnimation(List<Keyframe<ShapeData>> keyframes) {
        super(keyframes);
    }

    @Override
    public ValueAnimation2<ShapeData, Path> createPathState() {
        return new ShapeKeyframeAnimation(keyframes);
    }


}
