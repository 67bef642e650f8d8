package com.ads.sdk;

/**
 * The value callback that contents and layers take through addValueCallback.
 */
public class ValueCallback2<T> extends ValueCallback<T> {
    public ValueCallback2() {
    }

    public ValueCallback2(T staticValue) {
        super(staticValue);
    }
}
