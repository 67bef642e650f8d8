/*
 * Mutable pair of two values of one type; setValues stores both and ignores its float arguments.
 */
package com.ads.sdk;

import android.support.annotation.RestrictTo;

public class ValuePair<T>{
    public T first;
    public T second;

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public ValuePair<T> setValues(float f, float startValue, T first, T second, float endValue,
                                  float fraction, float factor) {
        this.first = first;
        this.second = second;
        return this;
    }
}
