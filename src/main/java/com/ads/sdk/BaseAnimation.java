/*
 * Gives ValueAnimation2 the same type T for both of its type parameters and passes the keyframes
 * straight to it.
 */
package com.ads.sdk;

import java.util.List;

public abstract class BaseAnimation<T> extends ValueAnimation2<T, T> {
    public BaseAnimation(List<? extends Keyframe<T>> keyframes) {
        super(keyframes);
    }
}
