package com.ads.sdk;

import java.util.Collections;
import java.util.List;

/**
 * The keyframes of one animated property as parsed; createAnimation makes a fresh animation over
 * them. A subclass says which animation under one of the names createAnimation,
 * createValueAnimation or createPathState.
 */
public class KeyframeAnimation<K, A> implements KeyedFetcher<K, A> {
    public final List<Keyframe<K>> keyframes;

    /**
     * A static value.
     */
    public KeyframeAnimation(K value) {
        this(Collections.singletonList(new Keyframe<>(value)));
    }

    public KeyframeAnimation(List<Keyframe<K>> keyframes) {
        this.keyframes = keyframes;
    }

    public ValueAnimation2<K, A> createAnimation() {
        return createValueAnimation();
    }

    public ValueAnimation2<K, A> createValueAnimation() {
        return createPathState();
    }

    public ValueAnimation2<K, A> createPathState() {
        throw new UnsupportedOperationException(getClass().getName() + " makes no animation");
    }

    @Override
    public ValueAnimation2<K, A> createLoader() {
        return createAnimation();
    }

    public boolean isStatic() {
        return keyframes.isEmpty() || (keyframes.size() == 1 && keyframes.get(0).isHold());
    }

    @Override
    public String toString() {
        return keyframes.isEmpty() ? "" : keyframes.toString();
    }
}
