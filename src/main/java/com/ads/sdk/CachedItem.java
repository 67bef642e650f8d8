package com.ads.sdk;

/**
 * A named entry of a cache: its priority, label and kind come from the subclass.
 */
public abstract class CachedItem {
    public String name;

    public CachedItem(String name) {
        this.name = name;
    }

    public abstract int getPriority();

    public abstract String getLabel();

    public abstract byte getKind();
}
