package com.ads.sdk;

/**
 * One point keyframe that JsonResultParser read, with the animation it belongs to.
 */
public class ParsedResult {

    public final AnimationComposition composition;
    public final AnimationKeyframe keyframe;

    public ParsedResult(AnimationComposition composition, AnimationKeyframe keyframe) {
        this.composition = composition;
        this.keyframe = keyframe;
    }
}
