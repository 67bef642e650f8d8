/*
 * Groups a mask combination mode with a path animation as source and integer keyframes as target.
 * Each field is assigned once in the constructor and readable directly or through a getter.
 */
package com.ads.sdk;

public class MaskConfig {

    public enum MaskMode{
        MaskModeAdd,
        MaskModeSubtract,
        MaskModeIntersect
    }

    public final MaskMode mode;
    public final PathKeyframeAnimation source;
    public final IntegerKeyframes target;

    public MaskConfig(MaskMode mode, PathKeyframeAnimation source, IntegerKeyframes target) {
        this.mode = mode;
        this.source = source;
        this.target = target;
    }

    public IntegerKeyframes getTarget() {
        return target;
    }

    public MaskMode getMode() {
        return mode;
    }

    public PathKeyframeAnimation getSource() {
        return source;
    }
}
