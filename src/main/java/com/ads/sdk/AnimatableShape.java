package com.ads.sdk;

import java.util.List;

/**
 * An animated colour of a stroke.
 */
public class AnimatableShape extends IntegerKeyframeAnimation2 {
    public AnimatableShape(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }
}
