package com.ads.sdk;

/**
 * The controller of a lookup that found nothing: no label, never loaded.
 */
public final class DefaultViewController implements ViewController {

    @Override
    public String getLabel() {
        return "";
    }

    @Override
    public void bind(OaidCallback callback) {
        if (callback != null) {
            callback.onResult(false, this);
        }
    }

    @Override
    public void release() {
    }

    @Override
    public boolean isLoaded() {
        return false;
    }

    @Override
    public boolean isActive() {
        return false;
    }
}
