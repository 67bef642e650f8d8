package com.ads.sdk;

import java.util.List;

/**
 * The keyframes of a text layer's document (style and text), which change without interpolation.
 */
public class TextFrames extends KeyframeAnimation<StyleConfig, StyleConfig> {
    public TextFrames(List<Keyframe<StyleConfig>> keyframes) {
        super(keyframes);
    }

    @Override
    public ValueAnimation2<StyleConfig, StyleConfig> createAnimation() {
        return new ValueAnimation(keyframes);
    }
}
