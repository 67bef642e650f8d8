/*
 * Immutable pairing of a locale source and a target with an optional locale and option iterator.
 * The two-argument constructor leaves both optional parts null.
 */
package com.ads.sdk;

import java.util.Locale;

public class LocaleConfig {
    public final LocaleSource source;
    public final LocaleTarget target;
    public final Locale locale;
    public final ItemIterator options;

    public LocaleConfig(LocaleSource source, LocaleTarget target) {
        this(source, target, null, null);
    }

    public LocaleConfig(LocaleSource source, LocaleTarget target, Locale locale, ItemIterator options) {
        this.source = source;
        this.target = target;
        this.locale = locale;
        this.options = options;
    }

    public LocaleTarget getTarget() {
        return target;
    }

    public LocaleSource getSource() {
        return source;
    }

    public LocaleConfig withOptions(ItemIterator options) {
        // Compared by reference: the same options object returns this instance, and any other
        // object gets a new copy that keeps the source, target and locale.
        if (options == this.options) {
            return this;
        }

        return new LocaleConfig(source, target, locale, options);
    }

}
