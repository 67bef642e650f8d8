package com.ads.sdk;

import java.util.List;

/**
 * An animated length of a stroke (width, dash or offset).
 */
public class AnimatableValue extends FloatKeyframeAnimation {
    public AnimatableValue(List<Keyframe<Float>> keyframes) {
        super(keyframes);
    }
}
