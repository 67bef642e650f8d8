/*
 * Keyframe loader built on an empty keyframe list. Its value always comes from the value callback,
 * queried with the current progress, and its maximum progress is fixed at 1.
 */
package com.ads.sdk;

import java.util.Collections;

public class StaticValueAnimation<K, A> extends Loader<K, A> {

    public StaticValueAnimation(ValueCallback<A> valueCallback) {
        super(Collections.<Keyframe<K>>emptyList());
        new FrameInfo<>();
        setValueCallback(valueCallback);
    }

    @Override
    public A getValue(Keyframe<K> keyframe, float keyframeProgress) {
        return getStaticValue();
    }

    @Override
    public void notifyListeners() {
        // When no callback is set, listener notification is skipped entirely.
        if (valueCallback != null) {
            super.notifyListeners();
        }
    }

    @Override
    public A getStaticValue() {
        // Zero start and end values and null frame values are passed, and the current progress
        // fills the three remaining slots.
        return valueCallback.getValueInternal(0f, 0f, null, null,getProgress(),getProgress(),getProgress());
    }

    @Override
    public float getMaxProgress() {
        return 1F;
    }
}
