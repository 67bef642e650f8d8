/*
 * Gives CachedItem subclasses fixed defaults (priority 0, no label, kind 2), so they only supply a
 * name.
 */
package com.ads.sdk;

public abstract class AbstractCachedItem extends CachedItem {

    public AbstractCachedItem(String name) {
        super(name);
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public byte getKind() {
        return 2;
    }
}
