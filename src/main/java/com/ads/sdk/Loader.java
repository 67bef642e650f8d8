package com.ads.sdk;

import java.util.List;

/**
 * An animation made by a KeyframeAnimation or KeyedFetcher; the same thing as ValueAnimation2
 * under the name those callers use.
 */
public abstract class Loader<K, A> extends ValueAnimation2<K, A> {

    /**
     * Told each time the value changes.
     */
    public interface ContentChangeListener extends AnimationListener {
    }

    public Loader(List<? extends Keyframe<K>> keyframes) {
        super(keyframes);
    }
}
