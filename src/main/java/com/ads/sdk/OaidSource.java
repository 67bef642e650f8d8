package com.ads.sdk;

import android.support.annotation.Nullable;

import java.util.List;

/**
 * An element of the animation that a key path can reach (the Lottie copy's contents): it adds the
 * paths that resolve to it, and takes the value callbacks of its properties.
 */
public interface OaidSource {

    void resolve(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath);

    <T> void addValueCallback(T property, @Nullable ValueCallback2<T> callback);
}
