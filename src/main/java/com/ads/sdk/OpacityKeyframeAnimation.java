package com.ads.sdk;

import java.util.List;

/**
 * An animated scale as KeyframeParser3.parseOpacity reads it.
 */
public class OpacityKeyframeAnimation extends FloatAnimatable {
    public OpacityKeyframeAnimation(List<Keyframe<FloatSize>> keyframes) {
        super(keyframes);
    }
}
