package com.ads.sdk;

/**
 * The layer a content lives in: the content's animations are added to it so that they follow the
 * layer's progress.
 */
public interface ShapeContext {
    void addAnimation(ValueAnimation2<?, ?> animation);
}
