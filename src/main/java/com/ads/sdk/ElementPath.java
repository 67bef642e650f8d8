package com.ads.sdk;

/**
 * A KeyPath as the single-content resolver (IntegerEvaluator.resolveKeyPath) names it: matches is
 * whether a name ends the path.
 */
public class ElementPath extends KeyPath {
    public ElementPath(String... keys) {
        super(keys);
    }

    public ElementPath(KeyPath keyPath) {
        super(keyPath);
    }

    public boolean matches(String key, int depth) {
        return matchesName(key, depth);
    }

    @Override
    public ElementPath addKey(String key) {
        ElementPath keyPath = new ElementPath(this);
        keyPath.keys.add(key);
        return keyPath;
    }

    public ElementPath withElement(Object element) {
        ElementPath keyPath = new ElementPath(this);
        keyPath.resolvedElement = element;
        return keyPath;
    }
}
