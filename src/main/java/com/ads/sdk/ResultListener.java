package com.ads.sdk;

/**
 * Callback5 fixed to ItemMarker, told a result's data or its error.
 */
public interface ResultListener extends Callback5<ItemMarker> {

    void onSuccess(Object data);

    void onError(String msg);
}
