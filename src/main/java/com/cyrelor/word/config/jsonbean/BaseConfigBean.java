package com.cyrelor.word.config.jsonbean;

/**
 * A config read from JSON by ConfigLoader: a newer version replaces an older copy, and an invalid
 * one is never taken.
 */
public abstract class BaseConfigBean {
    public long version;

    public long getVersion() {
        return version;
    }

    public abstract boolean isValid();
}
