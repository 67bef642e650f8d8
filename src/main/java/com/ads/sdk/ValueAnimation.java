/*
 * Keyframe animation of StyleConfig that ignores progress and returns each keyframe's start value,
 * so no values are interpolated.
 */
package com.ads.sdk;

import java.util.List;

public class ValueAnimation extends BaseAnimation<StyleConfig> {
    public ValueAnimation(List<Keyframe<StyleConfig>> keyframes) {
        super(keyframes);
    }

    @Override
    public StyleConfig getValue(Keyframe<StyleConfig> keyframe, float keyframeProgress) {
        return keyframe.startValue;
    }
}
