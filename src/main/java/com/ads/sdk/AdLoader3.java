package com.ads.sdk;

/**
 * Holds a value of type T together with a listener for it
 * @param <T> data type
 */
public interface AdLoader3<T extends ByteSerializable> {

    /**
     * Returns the value this holder carries, paired with the listener from getCallback().
     */
    T getData();

    AdCallbacks.Listener<T> getCallback();

    void setCallback(AdCallbacks.Listener<T> listener);

    void onStart();
}
