/*
 * Integer keyframe animation whose value animation is a new IntegerKeyframeAnimation3 over the
 * same keyframes.
 */
package com.ads.sdk;

import java.util.List;

public class IntegerKeyframeAnimation2 extends KeyframeAnimation<Integer, Integer> {

    public IntegerKeyframeAnimation2(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public ValueAnimation2<Integer, Integer> createValueAnimation() {
        return new IntegerKeyframeAnimation3(keyframes);
    }
}
