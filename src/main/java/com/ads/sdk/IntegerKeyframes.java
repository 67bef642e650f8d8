/*
 * Wraps integer keyframes, taken either from a parsed list or from the base class's handling of
 * the value 100, and builds an IntegerKeyframeAnimation over them on request.
 */
package com.ads.sdk;

import java.util.List;

public class IntegerKeyframes extends KeyframeAnimation<Integer,Integer> {

    public IntegerKeyframes() {
        super(100);
    }

    @Override
    public ValueAnimation2<Integer, Integer> createAnimation() {
        return new IntegerKeyframeAnimation(keyframes);
    }

    public IntegerKeyframes(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }
}
