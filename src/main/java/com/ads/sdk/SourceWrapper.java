package com.ads.sdk;

/**
 * Base for operators that wrap one upstream source.
 */
public abstract class SourceWrapper extends Observable  {
    public final ObservableSource source;

    public SourceWrapper(ObservableSource source) {
        this.source = source;
    }
}
