/*
 * Abstract base class whose onCleared hook does nothing unless a subclass overrides it.
 */
package com.ads.sdk;

public abstract class ViewModel {

    public void onCleared() {

    }

}
