package com.ads.sdk;

import java.util.List;

/**
 * An animated opacity (percent) of a stroke.
 */
public class AnimatablePoint extends IntegerKeyframes {
    public AnimatablePoint(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }
}
